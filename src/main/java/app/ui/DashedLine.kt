/*
 * Outlines the modifier's whole area with a dashed stroke drawn on a Canvas.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** Desenha uma borda tracejada em volta de toda a área do modificador. */
@Composable
fun DashedLine(
    strokeWidth: Dp,
    color: Color,
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f),
    modifier: Modifier
) {
    Canvas(modifier = modifier) {
        val stroke = strokeWidth.toPx()
        // The intervals alternate dash and gap lengths in pixels, not Dp, and the phase shifts
        // where the pattern starts. The defaults give 10px dashes separated by 10px gaps.
        val pathEffect = PathEffect.dashPathEffect(intervals, phase)
        drawRoundRect(
            color = color,
            style = Stroke(width = stroke, pathEffect = pathEffect)
        )
    }
}
