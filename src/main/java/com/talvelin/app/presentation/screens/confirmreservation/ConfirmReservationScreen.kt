/*
 * Shows a reservation that is waiting to be confirmed and lets the user book it. The stateful
 * ConfirmReservationScreen collects the view model's events and hands each one to the caller's
 * callbacks. It then passes the current UI state and a set of lambdas to the stateless overload,
 * which picks an error, a spinner or the content from that state alone. Selecting a plan writes
 * straight into the view model's uiState, while confirming sends an action, so plan selection and
 * booking take different paths. ReservationCard is a plain card of three text lines.
 */
package com.talvelin.app.presentation.screens.confirmreservation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.confirmreservation.ConfirmReservationStatus
import app.confirmreservation.ConfirmReservationUIState
import app.location.error.ErrorIndicator
import app.location.error.NoConnectionError
import app.ui.LabeledButton
import app.ui.SnackbarMessage
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PPlan

/**
 * Confirms a reservation that needs extra credits: the view model loads it by the route's id, and
 * the confirm button books it with the extra credits; the new reservation's ids go to the caller.
 */
@Composable
internal fun ConfirmReservationScreen(
    model: ConfirmReservationViewModel = hiltViewModel(),
    paddingValues: PaddingValues = PaddingValues(),
    onReservationConfirmed: (reservationId: String, movieId: String, isOnline: Boolean) -> Unit,
    onError: (SnackbarMessage) -> Unit,
) {
    // The view model's events wait in a rendezvous channel until collected here
    LaunchedEffect(model) {
        // collect suspends for as long as the effect lives. Because the effect is keyed on model,
        // a different model instance cancels this collection and starts a new one, while a
        // recomposition with the same model keeps the running one.
        model.eventFlow.collect { event ->
            when (event) {
                is ConfirmReservationEvent2.ReservationSuccessful ->
                    onReservationConfirmed(event.reservationId, event.movieId, event.isOnline)
                is ConfirmReservationEvent2.ShowSnackBarError -> onError(event.data)
                is ConfirmReservationEvent2.ShowPaymentGetaway -> Unit
            }
        }
    }
    // selectPlan copies currentState with the chosen plan and assigns the copy to uiState, so the
    // choice is kept in the view model without sending any action. Only the confirm lambda goes
    // through sendAction.
    ConfirmReservationScreen(
        uiState = model.uiState.value,
        paddingValues = paddingValues,
        fetchReservation = {},
        addCredits = {},
        selectPlan = { model.uiState.value = model.currentState.copy(planSelected = it) },
        confirmReservation = { model.sendAction(ConfirmReservationEvent.ConfirmCreateReservation.Instance) },
    )
}

/**
 * Draws only from uiState and the lambdas it is given. The when checks the two error statuses
 * before the reservation, so an error status wins even when a reservation is already loaded. A
 * null reservation with any other status shows the spinner.
 */
@Composable
internal fun ConfirmReservationScreen(
    uiState: ConfirmReservationUIState,
    paddingValues: PaddingValues,
    fetchReservation: () -> Unit,
    addCredits: () -> Unit,
    selectPlan: (PPlan) -> Unit,
    confirmReservation: () -> Unit,
) {
    val reservation = uiState.reservation
    val modifier = Modifier.fillMaxSize().padding(paddingValues)
    when {
        uiState.state == ConfirmReservationStatus.NO_CONNECTION_ERROR -> NoConnectionError(modifier = modifier, onRetry = fetchReservation)
        uiState.state == ConfirmReservationStatus.NOT_FOUND_RESERVATION_ERROR -> ErrorIndicator(modifier = modifier, onRetry = fetchReservation)
        reservation == null -> Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        else -> Column(
            modifier = modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(text = stringResource(R.string.confirmation), style = MaterialTheme.typography.h5)
            // The card's rating slot receives the show time. The card only prints its three
            // strings in order, so the parameter names do not change what is shown. In the total
            // below, a base of 4 with additionalCredits 2 shows 6, and a null additionalCredits
            // counts as 0, which shows 4.
            ReservationCard(
                reservationTitle = reservation.movieTitle,
                rating = reservation.showTime,
                theatreInfo = reservation.theaterName,
            )
            // The booking costs the base credits plus the extra ones the route asked for
            Text(
                text = stringResource(
                    R.string.confirm_reservation_total_credits,
                    reservation.baseCredits.toInt() + (uiState.additionalCredits ?: 0),
                ),
                style = MaterialTheme.typography.body1,
            )
            // The plan list appears only when there are additional plans. Each row is a clickable
            // text, and the row equal to planSelected under equals is drawn in the primary colour;
            // every other row uses onSurface.
            if (uiState.additionalPlans.isNotEmpty()) {
                Text(text = stringResource(R.string.select_additional_credits_message), style = MaterialTheme.typography.body2)
                uiState.additionalPlans.forEach { plan ->
                    Text(
                        text = plan.name,
                        modifier = Modifier.fillMaxWidth().clickable { selectPlan(plan) }.padding(vertical = 8.dp),
                        color = if (plan == uiState.planSelected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
                    )
                }
            }
            // The button appears whenever the reservation is loaded, whether or not a plan is
            // selected.
            LabeledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.confirm),
                onClick = confirmReservation,
            )
        }
    }
}

/**
 * Lays its three strings out top to bottom in a rounded card, with the first in a larger style. It
 * holds no state and takes no callbacks.
 */
@Composable
internal fun ReservationCard(reservationTitle: String, rating: String, theatreInfo: String) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = reservationTitle, style = MaterialTheme.typography.h6)
            Text(text = rating, style = MaterialTheme.typography.body2)
            Text(text = theatreInfo, style = MaterialTheme.typography.body2)
        }
    }
}
