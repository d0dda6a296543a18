/*
 * Contract for supplying a ripple color and alpha set during composition.
 */
package app.ripple;

import runtime.Composer;

public interface RippleTheme {
    long defaultColor(Composer composer);

    RippleAlpha rippleAlpha(Composer composer);
}
