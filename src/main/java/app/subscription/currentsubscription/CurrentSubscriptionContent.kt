/*
 * Draws a loading skeleton from Spacers that are clipped to rounded corners and filled with a
 * shimmer brush. SpaceBetween places a header group (a short bar, a tall card and a thin line) and
 * a lower pair of rows at opposite ends of the padded height.
 */
package app.subscription.currentsubscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.createShimmerBrush

object CurrentSubscriptionContent {
    /** Placeholder layout whose blocks are painted with the shimmer brush. */
    @Composable
    fun Content(innerPadding: PaddingValues) {
        // Created once, so every block shares one brush and the same 10dp corner shape.
        val shimmer = createShimmerBrush()
        val shape = RoundedCornerShape(10.dp)

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(innerPadding),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                // Padding comes before height, so the 16dp bottom gap lies outside the shaded
                // area: the slot is 32dp tall and only its top 16dp is painted.
                Spacer(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(bottom = 16.dp)
                        .height(16.dp)
                        .width(120.dp)
                        .clip(shape)
                        .background(shimmer)
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .clip(shape)
                        .background(shimmer)
                )
                // The 8dp vertical padding wraps the 16dp bar, which makes a 32dp slot with a gap
                // on both sides.
                Spacer(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(vertical = 8.dp)
                        .fillMaxWidth()
                        .height(16.dp)
                        .clip(shape)
                        .background(shimmer)
                )
            }
            Column {
                // Each of the two 60dp rows is followed by a 10dp gap, so this group is 140dp
                // tall, including the gap after the last row.
                for (i in 0 until 2) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .clip(shape)
                            .background(shimmer)
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }
}
