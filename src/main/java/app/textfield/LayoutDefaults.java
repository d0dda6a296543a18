/*
 * Static layout constants fixed at class load: padding 16, spacing 12, a value built from size 48
 * on both axes, and a constraints value built from four zeros.
 */
package app.textfield;

public final class LayoutDefaults {
    public static final float paddingSmall = 16;
    public static final androidx.compose.ui.d_2 contentPadding;
    public static final float spacing;
    public static final long zeroConstraints;

    static {
        int ignored = androidx.compose.ui.d_2.a_5;
        androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_2.c;
        float size = 48;
        contentPadding = androidx.compose.foundation.layout.f_2.a(companion, size, size);
        spacing = 12;
        zeroConstraints = h3.b_2.a(0, 0, 0, 0);
    }
}
