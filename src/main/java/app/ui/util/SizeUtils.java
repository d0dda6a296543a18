package app.ui.util;

import el.a_2;

public final class SizeUtils {
    public static final int ceilToPx(float value) {
        // Rounds up before conversion, so 2.1f becomes 3.0f.
        return a_2.e((float) Math.ceil((double) value));
    }
}
