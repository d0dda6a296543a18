/*
 * Draws a shimmer skeleton while subscription data loads. The top group stands for a title, four
 * plan cards and two text lines; the bottom group stands for a button. Every placeholder box is
 * painted with the same brush instance. Arrangement.SpaceBetween pins the first group to the top
 * and the second to the bottom of the full-size column, leaving the free space between them.
 */
package app.onboarding.selectsubscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.components.PlaceholderBox
import app.ui.createShimmerBrush

@Composable
fun SelectSubscriptionScreen(innerPadding: PaddingValues) {
    // One brush is made here and passed to every box below, so no box builds its own.
    val brush = createShimmerBrush()
    // Bottom inner padding is not applied
    Column(
        modifier = f20.j_2.c(
            Modifier
                .fillMaxSize()
                .fillMaxWidth()
                .padding(
                    start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                ),
        ),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Top group: the boxes stack in the order written, with no spacing except their own
        // padding.
        Column {
            PlaceholderBox(
                Modifier
                    .height(16.dp)
                    .width(120.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush),
            )
            // Four 120dp cards, each with a 16dp gap above, take 4 × (16 + 120) = 544dp in height.
            repeat(4) {
                PlaceholderBox(
                    Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .height(120.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(brush),
                )
            }
            // The vertical padding adds 8dp above and below this 16dp line, so it takes 32dp.
            PlaceholderBox(
                Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .height(16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush),
            )
            // This last 16dp line of the top group spans the full width.
            PlaceholderBox(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush),
            )
        }
        // Bottom group: a single 60dp box that SpaceBetween keeps at the bottom edge.
        Column {
            PlaceholderBox(
                Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush),
            )
        }
    }
}
