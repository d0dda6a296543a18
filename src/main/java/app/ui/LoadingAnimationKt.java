/*
 * Returns a z1.n0_2 made from three colors based on ThemeColors.Highlight with factors 0.7, 1.0
 * and 0.7, a fixed pair of 200 and 200, and a pair whose two parts both read one animated value
 * running from 0 to 1000.
 */
package app.ui;

import app.theme.ThemeColors;

import java.util.List;

public final class LoadingAnimationKt {

    public static final z1.n0_2 createShimmerBrush(j1.j_2 composer) {
        composer.e(-92105778);
        j1.e0_2.b companion = j1.e0_2.a_5;
        List colors = vf.d0_2.A(new z1.y_2(z1.y_2.b(ThemeColors.Highlight, 0.7f)), new z1.y_2(z1.y_2.b(ThemeColors.Highlight, 1.0f)), new z1.y_2(z1.y_2.b(ThemeColors.Highlight, 0.7f)));
        n0.i0_2.a_2 translateAnimation = n0.m0_2.a(n0.m0_2.c("transition", composer, 0), 0.0f, 1000.0f, n0.k_2.a(n0.k_2.e(1000, 0, n0.z_2.c, 2), 0, 6), "translateAnimation", composer, 29112, 0);
        z1.n0_2 brush = new z1.n0_2(colors, null, a00.c_2.a(200.0f, 200.0f), a00.c_2.a(((Number) translateAnimation.getValue()).floatValue(), ((Number) translateAnimation.getValue()).floatValue()), 0);
        composer.H();
        return brush;
    }
}
