/*
 * Draws a static loading skeleton that takes no inputs and holds no state. A padded, full-size
 * column holds a title bar above four bordered cards. Each card has a header row, two short lines
 * and two sections, each a label and a row of chips. Every block is painted with one shared
 * shimmer brush.
 */
package app.theater

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.createShimmerBrush

object MovieInfoContent {
    // Shimmer placeholder layout.
    @Composable
    fun Content() {
        // Created once per call and shared by every block background and card border, so all
        // placeholders paint from the same brush.
        val brush = createShimmerBrush()
        val backgroundModifier = Modifier.background(brush)

        Column(
            Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Title bar at half the width, pushed 150dp down by its top padding. Clip comes before
            // the background, so the fill takes the 10dp rounded corners; each rounded block below
            // repeats this pattern.
            Box(
                Modifier
                    .fillMaxWidth(0.5f)
                    .padding(top = 150.dp)
                    .height(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .then(backgroundModifier)
            )

            // Four identical cards. Each card's border is drawn with the brush while its own area
            // stays unfilled, and the 8dp padding insets the content from that outline.
            for (index in 0 until 4) {
                Column(
                    Modifier
                        .border(1.dp, brush, RoundedCornerShape(10.dp))
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Header row with a fixed 110dp gap between its two blocks.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(110.dp)
                    ) {
                        // Takes 60% of the row's width.
                        Box(
                            Modifier
                                .fillMaxWidth(0.6f)
                                .height(30.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .then(backgroundModifier)
                        )

                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(30.dp)
                                .fillMaxWidth(0.1f)
                                .clip(RoundedCornerShape(10.dp))
                                .then(backgroundModifier)
                        )
                    }

                    // Two line placeholders at 30% and 40% width, both 20dp tall.
                    Box(
                        Modifier
                            .fillMaxWidth(0.3f)
                            .height(20.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .then(backgroundModifier)
                    )

                    Box(
                        Modifier
                            .fillMaxWidth(0.4f)
                            .height(20.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .then(backgroundModifier)
                    )

                    // Two sections, each a label bar at a quarter of the width followed by a chip
                    // row. These blocks have no clip, so their corners stay square.
                    for (column in 0 until 2) {
                        Box(
                            Modifier
                                .fillMaxWidth(0.25f)
                                .height(20.dp)
                                .then(backgroundModifier)
                        )

                        // Each chip takes 88dp including its end padding, so eight chips need
                        // 704dp of row width.
                        Row(Modifier) {
                            for (column2 in 0 until 8) {
                                Box(
                                    Modifier
                                        .padding(end = 8.dp)
                                        .width(80.dp)
                                        .height(25.dp)
                                        .then(backgroundModifier)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
