/*
 * Keeps a fixed set of legend arguments so one seat legend entry can be drawn later from inside a
 * composable.
 */
package app.seating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.talvelin.app.presentation.screens.checkin.selectSeating.SeatLegendItem

/** Re-invokes the [SeatLegendItem] composable with the arguments it holds. */
class SeatingContentLambda(
    private val modifier: Modifier,
    private val text: String,
    private val value: Int,
    private val color: Long,
    private val style: TextStyle,
) {
    /**
     * Because this is an extension on its own class, the property names inside resolve to the
     * extension receiver.
     */
    @Composable
    fun SeatingContentLambda.invoke() {
        // The stored Long colour passes through unchanged.
        SeatLegendItem(
            modifier = modifier,
            text = text,
            value = value,
            color = color,
            style = style,
        )
    }
}
