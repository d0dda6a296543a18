/*
 * Draws a placeholder layout while theater details load: a header block of four bars, then three
 * screening-card groups, each with a poster box, a title bar and a row of eight time-slot bars.
 * All shapes paint with one brush, so they share one look.
 */
package app.moviedetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.unit.dp
import app.ui.createShimmerBrush

/**
 * Loading skeleton for the theater details screen.
 */
@Composable
fun TheaterDetailsSkeleton() {
    // Created once per composition and reused by every placeholder below.
    val brush = createShimmerBrush()
    // spacedBy(16.dp) puts a 16dp gap between the header block and the card block.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header placeholders
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.25f)
                .padding(top = 40.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Header bar widths are fractions of the width (10%, 70%, 60% and a thin 90% rule),
            // all inside a column capped at a quarter of the available height with 40dp top
            // padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.1f)
                    .height(20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush = brush)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush = brush)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(30.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush = brush)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .height(4.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush = brush)
            )
        }

        // Repeated screening card placeholders
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The three children added on each pass go straight into the outer column, so the 16dp
            // spacing falls between all nine children, not just between cards.
            repeat(3) {
                // Padding comes before height, so the slot is 188dp tall while clip and background
                // cover only the inner 180dp, leaving an unpainted 8dp strip below.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .padding(bottom = 8.dp)
                        .height(180.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(brush = brush)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .height(20.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(brush = brush)
                )
                // Time slot row placeholder
                Row {
                    // Each slot takes 80dp plus 8dp end padding, so eight slots need 704dp of row
                    // width.
                    repeat(8) {
                        // No clip is applied here, so these bars keep square corners.
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .width(80.dp)
                                .height(20.dp)
                                .background(brush = brush)
                        )
                    }
                }
            }
        }
    }
}
