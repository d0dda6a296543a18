/*
 * Draws a loading skeleton of placeholder boxes for the movies screen, stacked top to bottom in
 * one Column. Flags in MoviesViewState decide which blocks appear: a past-due banner, a row of
 * theater tiles, a featured carousel with two text bars, and then either a poster grid or titled
 * poster rows. One brush from createShimmerBrush fills every box. The past-due status also shrinks
 * several top gaps, since the banner already pushes content down.
 */
package app.movies.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.screens.movies.MoviesViewState
import app.ui.createShimmerBrush

@Composable
fun Content(uiState: MoviesViewState) {
    // Created once per composition and reused by every box below, so all placeholders share the
    // same brush.
    val shimmerBrush = createShimmerBrush()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        if (uiState.subscriptionStatus == PSubscriptionStatus.PAST_DUE) {
            Row(Modifier
                .padding(horizontal = dimensionResource(R.dimen.size_6))
                .padding(top = 70.dp)) {
                // RoundedCornerShape(10) is a percentage of the shorter side, so on this 70dp-tall
                // box the corners come to at most 7dp, unlike the fixed 10.dp used elsewhere.
                Box(Modifier
                    .fillMaxWidth()
                    .height(70.dp)
                    .clip(RoundedCornerShape(10)).background(shimmerBrush))
            }
        }

        if (uiState.isETicketTheatersHomeListEnabled) {
            // The top gap is 20dp when the banner above has already added its 70dp offset, and
            // 80dp otherwise.
            Row(Modifier.padding(start = 16.dp, top = if (uiState.subscriptionStatus == PSubscriptionStatus.PAST_DUE) {20.dp} else {80.dp})) {
                // Five 120dp tiles, each followed by a 10dp spacer, add up to 650dp of width.
                repeat(5){
                    Box(Modifier
                        .size(120.dp, 80.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(shimmerBrush))
                    Spacer(Modifier.width(10.dp))
                }

            }
        }

        if (uiState.isFeaturedMoviesHomeListEnabled) {
            // This padding does not depend on the theater row, so when both rows are enabled each
            // adds its own 20dp or 80dp top gap.
            Row(Modifier.padding(start = 50.dp, top = if (uiState.subscriptionStatus == PSubscriptionStatus.PAST_DUE) {20.dp} else {80.dp}).align(Alignment.CenterHorizontally)) {
                repeat(2){
                    Box(Modifier
                        .size(250.dp, 180.dp)
                        .clip(RoundedCornerShape(10))
                        .background(shimmerBrush))
                    Spacer(Modifier.width(15.dp))
                }
            }
            // Two centered bars at 70% and then 50% of the column width sit under the carousel,
            // 40dp below it and 10dp apart.
            Spacer(Modifier.height(40.dp))
            Box(Modifier
                .align(Alignment.CenterHorizontally)
                .height(20.dp)
                .clip(RoundedCornerShape(10.dp))
                .fillMaxWidth(0.7f)
                .background(shimmerBrush))
            Spacer(Modifier.height(10.dp))
            Box(Modifier
                .align(Alignment.CenterHorizontally)
                .height(20.dp)
                .clip(RoundedCornerShape(10.dp))
                .fillMaxWidth(0.5f)
                .background(shimmerBrush))
        }

        // With neither upper list shown, a spacer sets where the lower content starts: 90dp before
        // the grid whatever the status, otherwise 15dp under a past-due banner or 70dp without
        // one.
        if (!uiState.isETicketTheatersHomeListEnabled && !uiState.isFeaturedMoviesHomeListEnabled) {
            if(uiState.isAllMoviesGridEnabled){
                Spacer(Modifier.height(90.dp))
            }else{
                Spacer(Modifier.height(if (uiState.subscriptionStatus == PSubscriptionStatus.PAST_DUE) {15.dp} else {70.dp}))
            }
        }

        // Grid mode draws five rows of three 120x160dp cells, with each row padded 10dp below the
        // previous one.
        if (uiState.isAllMoviesGridEnabled) {
            repeat(5) {
                Row(Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 16.dp, top = 10.dp)) {
                    repeat(3) {
                        Box(Modifier
                            .size(120.dp, 160.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(shimmerBrush))
                        Spacer(Modifier.width(10.dp))
                    }
                }
            }
        } else {
            // Without the grid, three sections are drawn, each a 120x20dp title bar followed by
            // three cells with 20dp above and below.
            repeat(3) {
                // Section title placeholder above each row
                Box(Modifier
                    .padding(start = 16.dp)
                    .size(120.dp, 20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(shimmerBrush))
                Row(Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 16.dp)
                    .padding(vertical = 20.dp)) {
                    repeat(3) {
                        Box(Modifier
                            .size(120.dp, 160.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(shimmerBrush))
                        // A spacer follows every cell, including the last, so each row is 3×120 +
                        // 3×15 = 405dp wide, plus the 16dp start padding.
                        Spacer(Modifier.width(15.dp))
                    }
                }
            }
        }

    }
}
