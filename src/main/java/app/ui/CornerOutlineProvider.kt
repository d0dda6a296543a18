/*
 * Defines a Compose Shape whose outline is a generic path from ticketPath, given two corner radii
 * resolved to pixels against the shape's size. When endSize is absent, the end radius is twice the
 * start radius.
 */
package app.ui

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class CornerOutlineProvider(
    val startSize: CornerSize,
    val endSize: CornerSize? = null
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radiusStart = startSize.toPx(size, density)
        // With startSize resolving to 8px and no endSize, ticketPath receives 8f and 16f.
        val path = if (endSize != null)
            ticketPath(radiusStart, endSize.toPx(size, density), size)
        else
            ticketPath(radiusStart, radiusStart * 2f, size)
        return Outline.Generic(path)
    }
}
