/*
 * Implements f_2 by returning t0_2.b after handing it to r_2.z; a null host makes get throw
 * NullPointerException.
 */
package app.locale;

import a3.j0_2;

import c10.r_2;

import n00.t0_2;

import app.inject.f_2;

public final class DefaultSettingsProvider implements f_2 {

	public final j0_2 host;

	public DefaultSettingsProvider(j0_2 host) {
		super ();
		this.host = host;
	}

	@Override
	public final Object get() {
		host.getClass();
		t00.b_2 impl = t0_2.b;

		r_2.z(impl);
		return impl;
	}
}
