/*
 * Builds an outline path with four rounded corners joined by straight edges, and a half-circle
 * notch dipping inward at the centre of the top and bottom edges. The corner size is resolved to
 * pixels once per call and sets the size of both the corner arcs and the notches.
 */
package app.ui

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Forma com cantos arredondados e recortes semicirculares no centro
 * das bordas superior e inferior.
 */
class CutoutShape(val cornerSize: CornerSize) : Shape {

    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        // This is resolved against the shape size, so a percentage CornerSize scales with the
        // component. Each corner arc sits in a square of this side, so its radius is half of it:
        // 16px gives 8px corners.
        val cornerSizePx = cornerSize.toPx(size, density)
        // This is the side of each notch's bounding square, so the notch radius equals
        // cornerSizePx. With 16px the square is 32px wide, spans y -16 to 16 around the top edge,
        // and dips 16px into the shape.
        val cutoutRadius = cornerSizePx * 2

        val path = Path().apply {
            // Each arcTo with forceMoveTo false first draws a straight line from the previous end
            // point, which produces the edges between corners and notches. The negative sweeps
            // make each notch run through the inner half of its circle.
            reset()

            // Top-left corner
            arcTo(
                rect = Rect(
                    left = 0f, top = 0f, right = cornerSizePx, bottom = cornerSizePx
                ),
                startAngleDegrees = 180f, sweepAngleDegrees = 90f, forceMoveTo = false
            )

            // Top cutout
            arcTo(
                rect = Rect(
                    offset = Offset(
                        x = size.width / 2 - cutoutRadius / 2, y = -cutoutRadius / 2
                    ), size = Size(cutoutRadius, cutoutRadius)
                ),
                startAngleDegrees = 180f, sweepAngleDegrees = -180f, forceMoveTo = false
            )

            // Top-right corner
            arcTo(
                rect = Rect(
                    left = size.width - cornerSizePx, top = 0f, right = size.width, bottom = cornerSizePx
                ),
                startAngleDegrees = -90f, sweepAngleDegrees = 90f, forceMoveTo = false
            )

            // Right line
            lineTo(x = size.width, y = size.height - cornerSizePx)

            // Bottom-right corner
            arcTo(
                rect = Rect(
                    left = size.width - cornerSizePx,
                    top = size.height - cornerSizePx,
                    right = size.width,
                    bottom = size.height
                ),
                startAngleDegrees = 0f, sweepAngleDegrees = 90f, forceMoveTo = false
            )

            // Bottom cutout
            arcTo(
                rect = Rect(
                    offset = Offset(
                        x = size.width / 2 - cutoutRadius / 2, y = size.height - cutoutRadius / 2
                    ), size = Size(cutoutRadius, cutoutRadius)
                ),
                startAngleDegrees = 0f, sweepAngleDegrees = -180f, forceMoveTo = false
            )

            // Bottom-left corner
            arcTo(
                rect = Rect(
                    offset = Offset(
                        x = 0f, y = size.height - cornerSizePx
                    ), size = Size(cornerSizePx, cornerSizePx)
                ),
                startAngleDegrees = 90f, sweepAngleDegrees = 90f, forceMoveTo = false
            )

            // Closing draws the left edge, from the bottom-left arc's end back to the first arc's
            // start.
            close()
        }

        return Outline.Generic(path)
    }
}
