/*
 * Builds, once at class load, an int table sized to the number of u_2 constants, with 1 in slot 0
 * and 2 in slot 1.
 */
package app.previews;

import app.previews.u_2;

public final class UiModeSwitchMap {

	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] arr = new int[u_2.values().length];
		// A NoSuchFieldError for a constant missing at run time is swallowed, leaving that slot 0.
		try {
			u_2 mode = u_2.InsteadOfSaveForFutureUse;
			arr[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			u_2 mode = u_2.InsteadOfSaveForFutureUse;
			arr[1] = 2;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = arr;
	}

}
