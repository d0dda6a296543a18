/*
 * Derives a narrow rectangle from an anchor rect's left edge and a spacing value converted through
 * the scope, mirroring both edges against maxWidth when isRtl is set.
 */
package app.ui.util;

import app.ui.util.r1_2;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.h0_2;
import b3.r0_2;
import v2.p_2;

public final class AnchorRectUtils {
    public static final Rect computeAnchorRect(h0_2 scope, int index, r0_2 input, p_2 result, boolean isRtl, int maxWidth) {
        Rect anchorRect = (result != null) ? result.c(input.b.l(index)) : Rect.a();
        float spacing = (float) scope.Q0(r1_2.b);
        // Example: maxWidth 100, anchor left 30, spacing 2 with isRtl gives left 68 and right 70;
        // without it, left 30 and right 32, so width equals spacing.
        float left = isRtl ? (maxWidth - anchorRect.getLeft()) - spacing : anchorRect.getLeft();
        float right = isRtl ? (float) maxWidth - anchorRect.getLeft() : spacing + anchorRect.getLeft();
        return Rect.c(anchorRect, left, right);
    }
}
