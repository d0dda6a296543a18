/*
 * Converts a pointer offset into a character position in a text layout. The offset may first be
 * clamped into sourceLayout's bounding box as seen from targetLayout, is then converted into
 * sourceLayout's local space, and the result goes to the layout's m method. Both coordinate fields
 * are public and mutable and are set by callers after construction; while either is null, the
 * conversion step passes the offset through unchanged.
 */
package app.ui.util;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import v2.p_2;
import y1.c_2;

public final class SelectionOffsetMapper {
    /**
     * Must be non-null and attached, together with targetLayout, for clamping or conversion to use
     * real coordinates.
     */
    public LayoutCoordinates sourceLayout;
    public LayoutCoordinates targetLayout;
    public final p_2 textLayout;

    public SelectionOffsetMapper(p_2 textLayout) {
        this.textLayout = textLayout;
    }

    /**
     * When sourceLayout is attached and targetLayout is set, the box is sourceLayout's bounds
     * inside targetLayout; otherwise Rect.a() is used. Each axis is clamped on its own, e.g. x 150
     * against left 0 and right 100 becomes 100, while y 40 between top 0 and bottom 80 stays 40.
     */
    public final long clampToBounds(long offset) {
        Rect rect;
        LayoutCoordinates sourceCoordinates = this.sourceLayout;
        if (sourceCoordinates != null) {
            if (sourceCoordinates.isAttached()) {
                LayoutCoordinates targetCoordinates = this.targetLayout;
                rect = targetCoordinates != null ? targetCoordinates.localBoundingBoxOf(sourceCoordinates, true) : null;
            } else {

                rect = Rect.a();
            }
            if (rect == null) {

                rect = Rect.a();
            }
        } else {

            rect = Rect.a();
        }
        float x = c_2.d(offset);
        if (x < rect.getLeft()) {
            x = rect.getLeft();
        } else if (x > rect.getRight()) {
            x = rect.getRight();
        }
        float y = c_2.e(offset);
        if (y < rect.getTop()) {
            y = rect.getTop();
        } else if (y > rect.getBottom()) {
            y = rect.getBottom();
        }

        return a00.c_2.a(x, y);
    }

    /**
     * Converts only when both layouts are set and attached; if either is null, or either is
     * detached, the returned offset equals the input.
     */
    public final long toLocalPosition(long offset) {
        c_2 position;
        LayoutCoordinates sourceCoordinates = this.sourceLayout;
        if (sourceCoordinates == null) {
            position = null;
        } else {
            LayoutCoordinates targetCoordinates = this.targetLayout;
            if (targetCoordinates == null) {
                position = null;
            } else {
                long localOffset = offset;
                if (sourceCoordinates.isAttached() && targetCoordinates.isAttached()) {
                    localOffset = sourceCoordinates.localPositionOf_R5De75A(targetCoordinates, offset);
                }
                position = new c_2(localOffset);
            }
        }
        return position != null ? position.a : offset;
    }

    /**
     * Clamping happens before conversion, so a point outside the box is first pulled onto its edge
     * and only then mapped into sourceLayout's space.
     */
    public final int offsetToPosition(long offset, boolean clamp) {
        if (clamp) {
            offset = clampToBounds(offset);
        }
        return this.textLayout.m(toLocalPosition(offset));

    }
}
