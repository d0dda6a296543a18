/*
 * Draws a loading placeholder for the seating area: a centred, top-aligned column holding one box
 * painted with a shimmer brush, inset horizontally by the given padding.
 */
package app.seating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import app.ui.createShimmerBrush

/**
 * Only the start and end of padding are used; its top and bottom are ignored, and the defaults
 * give no inset at all.
 */
@Composable
fun SeatingContent(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
) {
    // ── Shimmer skeleton ─────────────────────────────────────────────────
    val shimmer = createShimmerBrush()
    // The caller's modifier sizes the column, and the box fills the space it allows.
    Column(
        modifier = modifier,
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment   = Alignment.CenterHorizontally,
    ) {
        // Padding is read with a fixed left-to-right direction, so PaddingValues(start = 16.dp,
        // end = 8.dp) gives 16dp start and 8dp end; background comes after padding, so the shimmer
        // covers only the inner area.
        Box(
            modifier = Modifier.fillMaxSize()
                .padding(
                    start  = padding.calculateStartPadding(LayoutDirection.Ltr),
                    end    = padding.calculateEndPadding(LayoutDirection.Ltr),
                )
                .background(shimmer)
        )
    }
}
