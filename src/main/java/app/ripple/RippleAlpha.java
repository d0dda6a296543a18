/*
 * Immutable set of four ripple alpha levels, for the dragged, focused, hovered and pressed states,
 * with value equality, a hash and a readable string built from them.
 */
package app.ripple;

import com.dranebex.ui.ui.chat.KusChatHelper;

import ixlevan.ParcelHelpers;

public final class RippleAlpha {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float f, float f2, float f3, float f4) {
        this.draggedAlpha = f;
        this.focusedAlpha = f2;
        this.hoveredAlpha = f3;
        this.pressedAlpha = f4;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise all four floats must match under ==,
        // where NaN never equals itself and 0.0 equals -0.0.
        if (this != obj) {
            if (!(obj instanceof RippleAlpha)) {
                return false;
            }
            RippleAlpha rippleAlpha = (RippleAlpha) obj;
            if (!(this.draggedAlpha == rippleAlpha.draggedAlpha)) {
                return false;
            }
            if (!(this.focusedAlpha == rippleAlpha.focusedAlpha)) {
                return false;
            }
            if (!(this.hoveredAlpha == rippleAlpha.hoveredAlpha)) {
                return false;
            }
            if (!(this.pressedAlpha == rippleAlpha.pressedAlpha)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order dragged, focused, hovered, pressed with multiplier 31,
        // adding pressedAlpha's hash last.
        return Float.hashCode(this.pressedAlpha) + ParcelHelpers.combineHash(this.hoveredAlpha, ParcelHelpers.combineHash(this.focusedAlpha, Float.hashCode(this.draggedAlpha) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RippleAlpha(draggedAlpha=");
        sb.append(this.draggedAlpha);
        sb.append(", focusedAlpha=");
        sb.append(this.focusedAlpha);
        sb.append(", hoveredAlpha=");
        sb.append(this.hoveredAlpha);
        sb.append(", pressedAlpha=");
        // Appends the pressed value and the closing parenthesis, giving for example
        // RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.24, hoveredAlpha=0.08, pressedAlpha=0.24).
        return KusChatHelper.appendFloatAndChar(sb, this.pressedAlpha, ')');
    }
}
