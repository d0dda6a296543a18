/*
 * Callback pair for a rotary scroll event, one for a pre pass and one for the main pass, each
 * returning a boolean.
 */
package app.input.rotary;

import n2.g_2;

public interface RotaryScrollFilter extends g_2 {
    boolean onPreRotaryScroll(RotaryScrollEvent rotaryScrollEvent);

    boolean onRotaryScroll(RotaryScrollEvent rotaryScrollEvent);
}
