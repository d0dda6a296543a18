/*
 * Supplies the default ripple color and alpha set through one shared RippleTheme instance, with
 * each call wrapped in its own composer group.
 */
package app.ripple;

import runtime.AnimationDefaults;
import runtime.Composer;

import graphics.CameraImpl;
import graphics.ColorValue;

public final class DefaultRippleTheme implements RippleTheme {
    public static final DefaultRippleTheme INSTANCE = new DefaultRippleTheme();

    @Override
    public final long defaultColor(Composer composer) {
        composer.startGroup(2042140174);
        AnimationDefaults.AnimationSpecs animationSpecs = AnimationDefaults.defaultSpecs;
        // Every call returns ColorValue.baseRipple, whatever the composer holds.
        long j = ColorValue.baseRipple;
        CameraImpl.alpha(j);
        composer.endGroup();
        return j;
    }

    @Override
    public final RippleAlpha rippleAlpha(Composer composer) {
        composer.startGroup(-1629816343);
        AnimationDefaults.AnimationSpecs animationSpecs = AnimationDefaults.defaultSpecs;
        // A value above 0.5 picks DefaultRippleAlpha; exactly 0.5 or less falls to
        // DarkThemeRippleAlpha.
        RippleAlpha rippleAlpha = CameraImpl.alpha(ColorValue.baseRipple) > 0.5d ? CommonKt.DefaultRippleAlpha : CommonKt.DarkThemeRippleAlpha;
        composer.endGroup();
        return rippleAlpha;
    }
}
