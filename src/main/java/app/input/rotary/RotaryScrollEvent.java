/*
 * Value class holding a float vertical pixel amount, a float horizontal pixel amount and a long
 * uptime in milliseconds. equals, hashCode and toString all use all three fields.
 */
package app.input.rotary;

import ixlevan.ParcelHelpers;

public final class RotaryScrollEvent {
    public final float horizontalScrollPixels;
    public final long uptimeMillis;
    public final float verticalScrollPixels;

    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, long uptimeMillis) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        // i works as a flag that is set to 1 only when the vertical amounts match, so the later
        // check needs all three fields equal.
        boolean z = obj instanceof RotaryScrollEvent;
        int i = 0;
        if (!z) {
            return false;
        }
        RotaryScrollEvent rotaryScrollEvent = (RotaryScrollEvent) obj;
        // Floats are compared with ==, so a NaN amount never matches, and 0.0f matches -0.0f.
        if (rotaryScrollEvent.verticalScrollPixels == this.verticalScrollPixels) {
            i = 1;
        }
        if (i != 0 && rotaryScrollEvent.horizontalScrollPixels == this.horizontalScrollPixels && rotaryScrollEvent.uptimeMillis == this.uptimeMillis) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The vertical Float hash is multiplied by 31 and combined with the horizontal amount
        // through combineHash with multiplier 31, then the uptime's Long hash is added.
        return Long.hashCode(this.uptimeMillis) + ParcelHelpers.combineHash(this.horizontalScrollPixels, Float.hashCode(this.verticalScrollPixels) * 31, 31);
    }

    @Override
    public final String toString() {
        return "RotaryScrollEvent(verticalScrollPixels=" + this.verticalScrollPixels + ",horizontalScrollPixels=" + this.horizontalScrollPixels + ",uptimeMillis=" + this.uptimeMillis + ")";
    }
}
