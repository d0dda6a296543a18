/*
 * Supplies a no-op offset callback, the initial onDelta of OffsetTrackingNestedScroll.
 */
package app.compose.effects

import androidx.compose.ui.geometry.Offset

object IgnoreOffsetCallback : (Offset) -> Unit {
    override fun invoke(value: Offset) = Unit
}
