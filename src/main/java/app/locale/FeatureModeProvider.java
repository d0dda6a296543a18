/*
 * Chooses gs.b_2.a_2.a when the Boolean from enabledFlag is true and gs.b_2.a_2.b when it is
 * false.
 */
package app.locale;

import app.locale.a_2;

import app.inject.f_2;

public final class FeatureModeProvider implements f_2 {

	public final a_2 config;
	public final gx.a_2<Boolean> enabledFlag;

	public FeatureModeProvider(a_2 config, f_2 enabledFlag) {
		super ();
		this.config      = config;
		this.enabledFlag = enabledFlag;
	}

	@SuppressWarnings("TooBroadScope")
	@Override
	public final Object get() {
		// Unboxing throws NullPointerException if the supplier yields null, and this read happens
		// before config is checked.
		boolean enabled = enabledFlag.get().booleanValue();
		config.getClass();
		int loggerId = gs.b_2.a;
		return enabled ? gs.b_2.a_2.a : gs.b_2.a_2.b;
	}
}
