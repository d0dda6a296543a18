/*
 * Draws the theaters screen as rounded blocks filled with a shimmer brush. They are stacked in a
 * centered column that fits inside the given scaffold insets.
 */
package app.theaters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import app.ui.createShimmerBrush

// Placeholder layout made of shimmering blocks: one header block and seven rows.
@Composable
fun TheatersScreen(innerPadding: PaddingValues) {
    // Created once per composition and shared by every block below.
    val brush = createShimmerBrush()
    // Start and end insets are resolved as left-to-right whatever the real layout direction is.
    // Top is a fixed 20 dp in place of the inset's top. Children are 16 dp apart.
    Column(
        Modifier
            .fillMaxSize()
            .padding(
                start = innerPadding.calculateStartPadding(layoutDirection = LayoutDirection.Ltr),
                top = 20.dp,
                end = innerPadding.calculateEndPadding(layoutDirection = LayoutDirection.Ltr),
                bottom = innerPadding.calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column centers its children, so this full-width row with Start arrangement is what
        // pins the header block to the leading edge.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Header block: a quarter of the row's width and 40 dp tall. The clip comes before the
            // background, so the brush fills only the rounded shape.
            Spacer(
                Modifier
                    .fillMaxWidth(0.25f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
        }
        // Seven full-width 100 dp blocks. With the 40 dp header and seven 16 dp gaps the column
        // needs 40 + 700 + 112 = 852 dp.
        repeat(7) {
            Spacer(
                Modifier
                    .fillMaxWidth(1f)
                    .height(100.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
        }
    }
}
