/*
 * Draws a placeholder for the email verification screen: a shimmering header, a two-column grid of
 * shimmering button blocks, and a wide shimmering bar at the bottom. The outer column uses
 * SpaceBetween, which puts the header-and-grid group at the top and the bar group at the bottom
 * edge. One brush is built once and handed to every block.
 */
package app.credits

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.createShimmerBrush
import app.ui.screen.ShimmerHeader

@Composable
fun EmailVerificationScreen(innerPadding: PaddingValues) {
    // Passed to every placeholder below, so no block creates its own brush.
    val shimmerBrush = createShimmerBrush()
    // Side insets are always resolved as left-to-right, whatever the real layout direction is. The
    // top is a fixed 60 dp instead of the inset's top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                top = 60.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            ShimmerHeader()

            // The grid has two fixed columns. Full-span items take a whole row, and plain items
            // take one column each.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(top = 32.dp)
            ) {
                // With two columns, maxLineSpan is 2, so this block fills the full row width.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Column { ButtonItemDefault(brush = shimmerBrush) }
                }
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Column { ButtonItemWide(brush = shimmerBrush) }
                }
                // The four single-span items fill two rows, two per row.
                repeat(4) {
                    item {
                        Column { ButtonItemSmall(brush = shimmerBrush) }
                    }
                }
            }
        }
        // As the second child of the SpaceBetween column, this group sits at the bottom.
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(60.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(shimmerBrush)
            )
            // The parent's bottom padding is 0 dp, so this spacer keeps a 10 dp gap under the bar.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
