/*
 * Draws an unfilled rectangle over the overlay, green when valid is true and red otherwise. It is
 * inset 110 units at the sides, 10 at the top and 30 at the bottom.
 */
package app.preshow.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.talvelin.app.preshow.GraphicOverlay

internal class ValidityBoxOverlay(overlay: GraphicOverlay, val valid: Boolean) :
    GraphicOverlay.Graphic(overlay) {

    init {
        // Requests a redraw as soon as the graphic is built, so the box appears.
        overlay.postInvalidate()
    }

    @Synchronized
    override fun draw(canvas: Canvas) {
        val rectPaint = Paint().apply {
            color = if (valid) Color.GREEN else Color.RED
            strokeWidth = 2f
            style = Paint.Style.STROKE
        }
        canvas.drawRoundRect(
            RectF(110f, 10f, overlay.width - 110f, overlay.height - 30f),
            0f, 0f,
            rectPaint,
        )
    }
}
