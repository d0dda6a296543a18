/*
 * Shows the service fee in credits in the top bar. While `serviceFeeCredits` is still null, a
 * 50×40 dp shimmering rounded box is shown instead, so the bar keeps roughly the same footprint
 * before and after the value arrives.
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
import components.LabeledText
import app.ui.createShimmerBrush
import app.confirmreservation.ConfirmReservationUiState

@Composable
internal fun confirmReservationTopBarContent(
    state: ConfirmReservationUiState
) {
    if (state.serviceFeeCredits == null) {
        Box(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .width(50.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(createShimmerBrush())
        )
    } else {
        // Shows the fee's `toString()` form as-is, without any formatting.
        LabeledText(state.serviceFeeCredits.toString())
    }
}
