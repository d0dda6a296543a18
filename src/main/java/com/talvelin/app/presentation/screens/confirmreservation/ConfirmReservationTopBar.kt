/*
 * Top bar content for the reservation confirmation screen, showing the user's credit balance as a
 * label once userCredits is set.
 */
package com.talvelin.app.presentation.screens.confirmreservation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.confirmreservation.ConfirmReservationUiState
import app.ui.CreditsLabel
import app.ui.createShimmerBrush

@Composable
fun ConfirmReservationTopBar(state: ConfirmReservationUiState) {
    // A null balance falls through to the run branch, which draws a 40 by 50 dp rounded box filled
    // with a shimmer brush where the label will go.
    state.userCredits?.let { credits ->
        CreditsLabel(credits.toString())
    } ?: run {
        // Loading placeholder while the credits are not known yet
        Box(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .height(50.dp)
                .width(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(
                    createShimmerBrush()
                )
        )
    }
}
