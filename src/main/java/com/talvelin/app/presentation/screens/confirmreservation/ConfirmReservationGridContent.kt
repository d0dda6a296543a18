/*
 * Adds the confirm-reservation screen's cells to a lazy grid, all driven by one
 * `ConfirmReservationUiState`. Once a reservation is present, it emits a full-width credits
 * summary and a show/hide link, plus a details cell when `viewReservation` is set; before that, a
 * shimmering placeholder takes their place. When extra plans exist, one cell per plan follows a
 * spacer. Clicks are not handled here: they are passed up through the two callbacks, and the state
 * is expected to change in response.
 */
package com.talvelin.app.presentation.screens.confirmreservation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PSubscriptionStatus
import app.ui.createShimmerBrush
import app.confirmreservation.ConfirmReservationUiState
import app.theme.ThemeColors
import util.formatShowTime
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items

internal fun LazyGridScope.ConfirmReservationGridContent(
    state: ConfirmReservationUiState,
    columnScope: ColumnScope,
    onToggleReservationClick: () -> Unit,
    onPlanSelected: (PPlan) -> Unit
) {
    state.reservation?.let { reservation ->
        val reservationCredits = reservation.credits.toInt()
        // Credits left after paying for the reservation. For example, 5 user credits against an
        // 8-credit reservation gives -3, which picks the "fewer credits" message; 8 against 8
        // gives 0, which picks the "additional credits" message.
        val peakPriceNew = state.userCredits - reservationCredits
        val messageResId = when {
            peakPriceNew < 0 -> R.string.confirm_reservation_fewer_credits_message
            else -> R.string.confirm_reservation_additional_credits_message
        }
        // `maxLineSpan` makes the summary fill the whole row, whatever the grid's column count.
        item(span = { GridItemSpan(maxLineSpan) }) {
            CreditsSummaryItem(
                state = state,
                messageResId = messageResId
            )
        }
    }

    if (state.reservation != null) {
        // A null `additionalCredits` counts as zero. For example, base 4 with null gives 4, and
        // base 4 with 2 gives 6.
        val totalCredits = state.reservation.baseCredits.toInt() + (state.additionalCredits ?: 0)

        item(span = { GridItemSpan(maxLineSpan) }) {
            Box(contentAlignment = Alignment.CenterEnd) {
                // Keyed on the callback, so the same click lambda is reused across recompositions
                // until the caller passes a different one.
                val onClick = remember(onToggleReservationClick) { { onToggleReservationClick() } }
                Text(
                    text = stringResource(
                        if (state.viewReservation) {
                            R.string.confirm_reservation_hide_reservation
                        } else {
                            R.string.confirm_reservation_view_reservation
                        }
                    ),
                    modifier = Modifier.clickable(onClick = onClick),
                    color = ThemeColors.LinkBlue,
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }

       if (state.viewReservation) {
            // This cell uses a fixed span of 2 instead of `maxLineSpan`, like the placeholder and
            // the first spacer below.
            item(span = { GridItemSpan(2) }) {
                val showTime = formatShowTime(state.reservation.showTime)
                val reservation = state.reservation
                // The reservation's own credits and the combined total are passed separately, so
                // the details view gets both numbers.
                ReservationDetails(
                    Modifier.fillMaxWidth(),
                    reservation.credits.toInt(),
                    totalCredits,
                    state.ticketCount,
                    reservation.movieTitle,
                    showTime,
                    reservation.theaterName
                )
            }
        }
    } else {
        // Shimmering placeholder while the reservation is loading
        item(span = { GridItemSpan(2) }) {
            // Fills the space the reservation content will take, so the layout does not jump much
            // once data arrives.
            val brush = createShimmerBrush()
            Box(
                modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }
                    .padding(top = 24.dp)
                    .height(250.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
        }
    }

    // With no additional plans, neither the spacers nor any plan cells are emitted.
    if (state.additionalPlans.isNotEmpty()) {
        item(span = { GridItemSpan(2) }) {
            Spacer(modifier = Modifier.height(24.dp))
        }

        // Trialing subscribers get a second 24 dp spacer before the plans.
        if (state.subscriptionStatus == PSubscriptionStatus.TRIALING) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // Unlike the cells above, each plan takes a single grid cell, so plans are laid out side
        // by side across the columns.
        items(state.additionalPlans) { plan ->
            PlanItem(
                plan = plan,
                state = state,
                onPlanSelected = onPlanSelected
            )
        }
    }
}
