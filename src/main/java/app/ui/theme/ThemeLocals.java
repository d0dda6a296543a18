/*
 * Stateless singleton ripple style. Its default color is whatever ColorLocals.CURRENT_COLOR holds
 * in the current composition, read as a packed long, and its ripple alpha is always
 * RippleAlphas.DEFAULT.
 */
package app.ui.theme;

import app.ripple.RippleOpacity;
import app.ripple.RippleStyle;

import composition.AnimationDefaults;
import composition.AnimationDefaults.AnimationSpecs;
import composition.UiComposer;

import graphics.ColorValue;

public final class ThemeLocals implements RippleStyle {
    public static final ThemeLocals INSTANCE = new ThemeLocals();

    @Override // app.ripple.RippleStyle
    public final long defaultColor(UiComposer composer) {
        // Each method wraps its work in a start/end group pair with a fixed key; the two calls
        // must stay balanced, so endGroup has to run before the return.
        composer.startGroup(-2059468846);
        AnimationSpecs specs = AnimationDefaults.SPECS;
        long color = ((ColorValue) composer.read(ColorLocals.CURRENT_COLOR)).packed;
        composer.endGroup();
        return color;
    }

    @Override // app.ripple.RippleStyle
    public final RippleOpacity rippleAlpha(UiComposer composer) {
        composer.startGroup(1285764247);
        AnimationSpecs specs = AnimationDefaults.SPECS;
        RippleOpacity rippleAlpha = RippleAlphas.DEFAULT;
        composer.endGroup();
        return rippleAlpha;
    }
}
