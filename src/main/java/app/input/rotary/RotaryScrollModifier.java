/*
 * Filter whose two callbacks forward the event to one of two public, replaceable function fields.
 * A callback reports false when its field is null. The constructor's first argument becomes
 * rotaryScrollHandler and its second becomes preRotaryScrollHandler, so swapping them swaps the
 * passes.
 */
package app.input.rotary;

import androidx.compose.ui.d_2;

import ux.l_2;

public final class RotaryScrollModifier extends d_2.c_2 implements RotaryScrollFilter {
    public l_2<? super RotaryScrollEvent, Boolean> preRotaryScrollHandler;
    public l_2<? super RotaryScrollEvent, Boolean> rotaryScrollHandler;

    public RotaryScrollModifier(l_2<? super RotaryScrollEvent, Boolean> function1, l_2<? super RotaryScrollEvent, Boolean> function12) {
        this.rotaryScrollHandler = function1;
        this.preRotaryScrollHandler = function12;
    }

    @Override
    public final boolean onPreRotaryScroll(RotaryScrollEvent rotaryScrollEvent) {
        // The field is read once into a local, so the value that passed the null check is the one
        // invoked, even if the field is reassigned in between.
        l_2<? super RotaryScrollEvent, Boolean> function1 = this.preRotaryScrollHandler;
        if (function1 != null) {
            return function1.invoke(rotaryScrollEvent).booleanValue();
        }
        return false;
    }

    @Override
    public final boolean onRotaryScroll(RotaryScrollEvent rotaryScrollEvent) {
        l_2<? super RotaryScrollEvent, Boolean> function1 = this.rotaryScrollHandler;
        if (function1 != null) {
            return function1.invoke(rotaryScrollEvent).booleanValue();
        }
        return false;
    }
}
