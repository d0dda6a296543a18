/*
 * Rounds a float up to an int, e.g. 2.1 gives 3.
 */
package app.ui.util;

public final class SizeUtils {
    public static final int ceilToPx(float value) {
        return Math.round((float) Math.ceil((double) value));
    }
}
