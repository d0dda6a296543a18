/*
 * Creates and remembers a Ripple during composition. It fills omitted arguments with defaults and
 * reuses the stored Ripple until its bounded flag or radius changes.
 */
package app.ripple;

import unit.Dp;

import runtime.AnimationDefaults;
import runtime.ComposeState;
import runtime.Composer;

import events.AccountEvent;

import animation.Easings;
import animation.TweenSpec;

import graphics.ColorValue;

public final class RippleDefaults {
    public static final TweenSpec<Float> defaultRadius = new TweenSpec<>(15, Easings.defaultEasing, 2);

    public static final Ripple rememberRipple(float f, long j, Composer composer, int i, int i2) {
        composer.startGroup(1635163520);
        // bits of i2 mark the arguments that take their default values
        boolean z;
        // Bit 0 is the only source of the bounded flag: set gives true and clear gives false. For
        // example, i2 = 6 gives bounded false, radius NaN and an unset color.
        if ((i2 & 1) != 0) {
            z = true;
        } else {
            z = false;
        }
        if ((i2 & 2) != 0) {
            f = Float.NaN;
        }
        if ((i2 & 4) != 0) {
            j = ColorValue.unset;
        }
        AnimationDefaults.AnimationSpecs animationSpecs = AnimationDefaults.defaultSpecs;
        // The color goes into a state object rather than the cache key, so a new color does not
        // recreate the Ripple.
        ComposeState stateOf = AccountEvent.stateOf(new ColorValue(j), composer);
        Boolean valueOf = Boolean.valueOf(z);
        Dp dp = new Dp(f);
        composer.startGroup(511388516);
        // The non-short-circuit | runs both changed calls on every pass.
        boolean changed = composer.changed(valueOf) | composer.changed(dp);
        Object nextSlot = composer.nextSlot();
        if (changed || nextSlot == Composer.Empty.INSTANCE) {
            nextSlot = new Ripple(z, f, stateOf);
            composer.updateValue(nextSlot);
        }
        // The inner group closes before the outer one; the two start and end pairs must stay
        // nested.
        composer.endGroup();
        Ripple ripple = (Ripple) nextSlot;
        composer.endGroup();
        return ripple;
    }
}
