/*
 * Shows one showing's details and drives its check-in. The screen reads the view model's uiState,
 * and two effects react to changes in it. Once a reservation id appears, it navigates to the
 * ticket-purchase route for e-tickets or to the pending-purchase route otherwise. An error status
 * raises a snackbar. Until movie, screening, show time and theater are all present, the screen
 * shows only a spinner. After that, the e-ticket or the standard layout fills a lazy list from
 * item builders that receive the view model wrapped in callback objects. MovieOverviewDetails is a
 * shared block of text lines.
 */
package com.talvelin.app.presentation.screens.movieoverview

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.location.error.ErrorState
import app.nav.args.Screen
import app.ui.ConfirmDialog
import app.ui.ErrorBanner
import app.ui.LoadingSpinner
import app.ui.SnackbarMessage
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PMovieInfo
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTicketType

/**
 * The showing's summary and its check-in: a standard check-in (unlock the card) or an e-ticket
 * order for the chosen seat. A made reservation leads on to the pending purchase or the ticket.
 */
@Composable
fun MovieOverviewScreen(
    model: MovieOverviewViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues(0.dp),
    onNavigate: (String) -> Unit,
    onError: (SnackbarMessage) -> Unit,
) {
    val uiState = model.uiState
    // The ticket type's text is compared with the E_TICKET description, so both the layout and the
    // navigation target follow that string.
    val isETicket = uiState.ticketType == PTicketType.E_TICKET.description

    // A reservation id means the check-in went through
    LaunchedEffect(uiState.reservationId) {
        // An empty id means there is no reservation yet. The effect is keyed on the id, so
        // navigation happens once for each new id and not on every recomposition.
        if (uiState.reservationId.isEmpty()) return@LaunchedEffect
        // A missing movie yields an empty movie id in the route rather than skipping navigation.
        val movieId = uiState.movie?.id ?: ""
        onNavigate(
            if (isETicket) {
                // The free-text parts (theater name, date with time, and confirmation code) pass
                // through Uri.encode so that spaces and slashes stay inside one route segment. The
                // movie id, reservation id and format name are passed as they are.
                Screen.TicketPurchaseScreen.ticketPurchaseRoute(
                    formatCodeType = uiState.confirmationCodeFormat.name,
                    movieId = movieId,
                    theater = Uri.encode(uiState.theater?.name ?: ""),
                    showTime = Uri.encode("${uiState.screening?.date} ${uiState.showTime?.time ?: ""}"),
                    confirmationCode = Uri.encode(uiState.confirmationCode),
                    reservationId = uiState.reservationId,
                )
            } else {
                // Null geo-restriction and online flags are both sent as false.
                Screen.PendingPurchaseScreen.pendingPurchaseRoute(
                    reservationId = uiState.reservationId,
                    movieId = movieId,
                    isGeoRestricted = uiState.isGeoRestricted ?: false,
                    isOnline = uiState.isOnline ?: false,
                )
            }
        )
    }

    // A status error goes to the host's snackbar
    LaunchedEffect(uiState.status) {
        // Keyed on status, so the snackbar is raised when the status changes to an error, not on
        // each recomposition. Every error shows the default ErrorMessage.
        if (uiState.status is MovieOverviewState.MovieOverviewErrorState) onError(SnackbarMessage.ErrorMessage())
    }

    // A trialing user without enough credits is asked to start the subscription first
    val status = uiState.status
    // The dialog is composed before the loading check, so it can appear while the spinner is still
    // shown. It opens when the data state asks to start the subscription early or when the
    // free-trial flag is set, and it shows the start-early message in both cases. Dismiss hides
    // it; confirm deactivates the free trial.
    ConfirmDialog(
        message = uiState.startSubscriptionEarlyOneMovieRestrictionMessage,
        show = (status is MovieOverviewState.MovieOverviewDataState && status.startSubscriptionEarly) ||
            uiState.showFreeTrialOneMovieRestrictionMessage,
        onDismiss = model::hideTrialPrompt,
        onConfirm = model::deactivateFreeTrial,
    )

    val movie = uiState.movie
    val screening = uiState.screening
    val showTime = uiState.showTime
    // uiState.theater is part of this check, which lets the branches below read uiState.theater
    // directly.
    if (movie == null || screening == null || showTime == null || uiState.theater == null) {
        LoadingSpinner()
        return
    }
    // The badges take the loading flag as their busy state, the card its enabled one
    val canCheckIn = !uiState.loadingCheckIn
    LazyColumn(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        // The e-ticket layout has a summary with an online toggle, an optional caption and a
        // purchase button. The standard layout has the details, an optional label, the check-in
        // section and the unlock button, and the last two share the confirm-click callback. In
        // both layouts a null errorState falls back to Retry.
        if (isETicket) {
            item(content = ScreeningSummaryItem(
                movie, screening, showTime, uiState.theater.name ?: "", uiState.theater.fullAddress,
                uiState.errorState ?: ErrorState.Retry, uiState, OnOnlineToggle(model),
            ))
            uiState.movieOverviewETicketMessage?.let { item(content = TicketTypeCaptionItem(it)) }
            item(content = PurchaseTicketButtonItem(OnCheckInClick(uiState, model), uiState.errorMessageCheckIn, uiState.loadingCheckIn))
        } else {
            item(content = ScreeningDetailsItem(
                movie, screening, showTime, uiState.theater.name ?: "", uiState.theater.fullAddress,
                uiState.ticketType, uiState.errorState ?: ErrorState.Retry, uiState, OnOnlineToggleChanged(model),
            ))
            uiState.movieOverviewCardMessage?.let { item(content = TicketTypeLabelItem(it)) }
            item(content = CheckInSectionItem(OnCheckInConfirmClick(uiState, model), uiState.errorMessageCheckIn, canCheckIn, uiState))
            item(content = UnlockCardButtonItem(OnCheckInConfirmClick(uiState, model), uiState.errorMessageCheckIn, uiState.loadingCheckIn))
        }
        // In either layout, a check-in error also adds a banner as the last item. The banner
        // carries the error's own message under the check-in error title.
        uiState.errorMessageCheckIn?.let { error ->
            item { ErrorBanner(SnackbarMessage.ErrorMessage(message = error.getMessage(), title = stringResource(R.string.check_in_error_title))) }
        }
    }
}

/**
 * The movie, the theater and the showing; the detailed form also lets a standard check-in be
 * marked online.
 */
@Composable
fun MovieOverviewDetails(
    movieInfo: PMovieInfo,
    screening: PScreening,
    showTime: PShowTime,
    cinemaName: String,
    address: String,
    subtitle: String = "",
    reservation: ErrorState,
    showSummary: Boolean,
    uiState: MovieOverviewUiState,
    onToggleChanged: (Boolean) -> Unit,
) {
    // The lines run top to bottom: title (empty when null), optional subtitle, cinema, address,
    // date with time, and the seat when one is set.
    Column(modifier = Modifier.padding(12.dp)) {
        Text(text = movieInfo.title ?: "", style = MaterialTheme.typography.titleLarge)
        if (subtitle.isNotEmpty()) Text(text = subtitle, style = MaterialTheme.typography.bodySmall)
        Text(text = cinemaName, style = MaterialTheme.typography.bodyLarge)
        Text(text = address, style = MaterialTheme.typography.bodySmall)
        // Date and time are joined with a space, so a null time leaves a trailing space.
        Text(text = "${screening.date} ${showTime.time ?: ""}", style = MaterialTheme.typography.bodyLarge)
        if (uiState.seatName.isNotEmpty()) {
            Text(text = stringResource(R.string.movie_overview_seat) + " " + uiState.seatName)
        }
        // showSummary hides the online switch. The switch is on only when isOnline is exactly
        // true, so null reads as off. Each flip goes to onToggleChanged and changes nothing here,
        // so the switch moves only after uiState.isOnline changes.
        if (!showSummary) {
            Row {
                Text(text = stringResource(R.string.movie_overview_online), modifier = Modifier.padding(end = 8.dp))
                Switch(checked = uiState.isOnline == true, onCheckedChange = onToggleChanged)
            }
        }
    }
}
