/*
 * Adds up the scroll distance that children consume during nested scrolling, reports the running
 * total through onDelta after each pass, and never consumes any of the remaining scroll itself.
 */
package app.compose.effects

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class OffsetTrackingNestedScroll : NestedScrollConnection {
    var onDelta: (Offset) -> Unit = IgnoreOffsetCallback
    var offset = Offset.Zero

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Example: consumed y values of 10 and then 15 leave offset.y at 25 unless the reset below
        // fires.
        offset += consumed

        // Nothing left to consume while scrolling back: start counting again.
        if (consumed.y < 1f && available.y > 0f) {
            offset = Offset.Zero
        }

        onDelta(offset)
        return Offset.Zero
    }
}
