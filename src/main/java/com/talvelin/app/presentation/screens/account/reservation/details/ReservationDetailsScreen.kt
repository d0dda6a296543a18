/*
 * Renders the details of one ticket reservation from a view model's UI state and sends user
 * actions back to that model. ReservationDetailsScreen reads the state, reacts to cancellation and
 * server-error flags through keyed effects, and picks a layout by fetch state: content, error with
 * retry, loading or no connection. ReservationDetailsContent draws labelled DetailRow lines and a
 * credit summary. For current reservations it adds either a pending-status block or a scannable
 * confirmation code, each with a cancel button. The cancel dialog's visibility lives in the UI
 * state, so a tap asks the model to show it, and the dialog's answer returns to the model as a
 * Boolean.
 */
package com.talvelin.app.presentation.screens.account.reservation.details

import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PReservationStatus
import com.talvelin.app.presentation.models.PTicketReservation
import com.talvelin.app.presentation.models.PTicketType
import com.talvelin.app.presentation.models.location.PCodeFormat
import app.ui.showBarCode
import app.ui.ConfirmDialog
import app.ui.LifecycleEventEffect
import com.talvelin.app.presentation.screens.account.reservation.details.ReservationRefreshAction
import app.ui.SnackbarMessage
import com.bravemex.core.SDK
import com.devcycle.sdk.android.api.trackScreenView
import app.location.error.NoConnectionError
import app.location.error.ErrorIndicator
import app.location.error.NoConnectionBanner
import app.ui.LoadingContent
import androidx.compose.foundation.layout.Spacer
import app.theme.ThemeColors

@Composable
fun ReservationDetailsScreen(
    model: ReservationDetailsViewModel = hiltViewModel(),
    onReservationScreen: () -> Unit,
    onError: (SnackbarMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues()
) {
    // State is read at the top of each composition, and the keyed effects below react to changes
    // in its flags.
    val uiState = model.getUiState()

    // Keyed on the flag, so the navigation callback runs once each time the flag turns true, not
    // on every recomposition; a false value does nothing.
    LaunchedEffect(uiState.isCancelReservation) {
        if (uiState.isCancelReservation) {
            onReservationScreen()
        }
    }

    // Forwards the error message to the host only when the server-error flag becomes true; a null
    // message is skipped silently.
    LaunchedEffect(uiState.isServerError) {
        if (uiState.isServerError) {
            uiState.errorMessage?.let { onError(it) }
        }
    }

    when (uiState.state) {
        FetchState.FetchDataState.INSTANCE -> {
            // The formatted expiration time is used only when the reservation has an expiration
            // value. A missing reservation, a null expiration or a null formatted time all yield
            // an empty string, which then fills the valid-until line.
            val expirationTime = if (model.getUiState().reservation?.expiration != null) {
                model.getUiState().reservation?.expirationTime ?: ""
            } else {
                ""
            }
            val showTime = model.getUiState().reservation?.showtime ?: ""
            val showTimeDate = model.getUiState().reservation?.showtimeDate ?: ""

            // The pending layout's cancel button and the e-ticket layout's cancel button both call
            // showETicketReservationDialog, so either tap opens the same confirmation dialog
            // rather than cancelling directly.
            ReservationDetailsContent(
                reservation = uiState.reservation,
                uiState = uiState,
                onCancelReservation = { model.showETicketReservationDialog() },
                showCancelETicketReservationDialog = { model.showETicketReservationDialog() },
                onCancelETicketReservationDialog = { model.onETicketReservationDialog(it) },
                expirationTime = expirationTime,
                showTime = showTime,
                showTimeDate = showTimeDate,
                innerPadding = innerPadding
            )
        }
        // Retry asks the model to refresh. The error indicator honours innerPadding, while the
        // no-connection view below uses a fixed 30 dp side margin instead.
        FetchState.FetchErrorState.INSTANCE -> {
            Surface(modifier = Modifier.fillMaxSize()) {
                ErrorIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    onRetry = { model.refresh() }
                )
            }
        }
        FetchState.FetchLoadingState.INSTANCE -> {
            LoadingContent(innerPadding)
        }
        // Any fetch state not matched by these four branches falls into the empty else branch and
        // renders nothing.
        FetchState.FetchNoConnectionErrorState.INSTANCE -> {
            NoConnectionError(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 30.dp),
                onRetry = { model.refresh() }
            )
        }
        else -> {}
    }

    // Runs on every ON_RESUME, including a return from the background, so page views are reported
    // once per visit to the screen.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // BraveMex tracking
            val pageName = if (uiState.isCurrentReservation) "Account/Reservations/Reservation Details - Current" else "Account/Reservations/Reservation Details - History"
            // The page name separates current from history reservations using the flag in uiState.
            // The SDK call is wrapped so that any Throwable, not only an Exception, is logged
            // instead of crashing the screen, and the screen-view tracking after it still runs.
            try {
                SDK.tagPage(pageName)
            } catch (t: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", t)
            }
            model.errorReporter.trackScreenView("ReservationDetailsScreen")
        }
    }
}

/**
 * The label takes a quarter of the row width. The value gets the rest on a single line and is cut
 * with an ellipsis when too long, so long titles never wrap.
 */
@Composable
fun DetailRow(key: String, value: String) {
    Row(
        modifier = Modifier.padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = key,
            modifier = Modifier.fillMaxWidth(0.25f),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.subtitle1
        )
        Text(
            text = value,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6
        )
    }
}

@Composable
fun ReservationDetailsContent(
    reservation: PTicketReservation?,
    uiState: ReservationDetailsUIState,
    onCancelReservation: () -> Unit,
    showCancelETicketReservationDialog: () -> Unit,
    onCancelETicketReservationDialog: (Boolean) -> Unit,
    expirationTime: String,
    showTime: String,
    showTimeDate: String,
    innerPadding: PaddingValues
) {
    // The dialog reports its result as a Boolean: confirm passes true and dismiss passes false to
    // onCancelETicketReservationDialog, which leaves the model to act on the answer and hide the
    // dialog.
    val confirmAction: () -> Unit = { onCancelETicketReservationDialog(true) }
    val dismissAction: () -> Unit = { onCancelETicketReservationDialog(false) }

    // Always composed, but visible only while showETicketCancellationDialog is true. Because
    // isCancelable is false, the user must pick one of the two buttons to close it.
    ConfirmDialog(
        title = stringResource(id = R.string.cancel_reservation),
        message = stringResource(id = R.string.cancel_reservation_message),
        confirmText = stringResource(id = R.string.cancel_button),
        dismissText = stringResource(id = R.string.go_back),
        isCancelable = false,
        show = uiState.showETicketCancellationDialog,
        onDismiss = dismissAction,
        onConfirm = confirmAction
    )

    // Padding is applied before verticalScroll, so the insets stay fixed while the content scrolls
    // inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .verticalScroll(rememberScrollState())
    ) {
        // Missing reservation fields fall back to empty strings, so the rows still render with
        // their labels.
        DetailRow(stringResource(id = R.string.movie_overview_title), reservation?.movieTitle ?: "")
        DetailRow(stringResource(id = R.string.movie_overview_theater), reservation?.theaterName ?: "")
        DetailRow(stringResource(id = R.string.movie_overview_date), showTimeDate)
        DetailRow(stringResource(id = R.string.movie_overview_time), showTime)
        
        // The seat row appears only when a seat is set. The smart cast on reservation.seat works
        // because the null check covers both the reservation and the seat.
        if (reservation?.seat != null) {
            DetailRow(stringResource(id = R.string.movie_overview_seat), reservation.seat)
        }
        
        // Any kind other than E_TICKET and SELECT_SEATING, including a null reservation, is
        // described as an online or at-theater purchase. For example, a STANDARD reservation with
        // isOnline false shows the at-theater text.
        DetailRow(
            stringResource(id = R.string.movie_overview_purchase),
            if (reservation?.kind != PTicketType.E_TICKET && reservation?.kind != PTicketType.SELECT_SEATING) {
                if (reservation?.isOnline == true) stringResource(id = R.string.is_online_reservation)
                else stringResource(id = R.string.at_theater_reservation)
            } else {
                stringResource(id = R.string.eticket_reservation)
            }
        )

        Divider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = ThemeColors.PrimaryBlue,
            thickness = 1.dp
        )

        // The credit breakdown appears only for STANDARD reservations; every other kind shows only
        // the total below.
        if (reservation?.kind == PTicketType.STANDARD) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(id = R.string.credits),
                    color = ThemeColors.LabelText,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = stringResource(id = R.string.amount_credits, reservation.baseCredits.toString()),
                    modifier = Modifier.padding(start = 8.dp),
                    color = ThemeColors.LabelText,
                    style = MaterialTheme.typography.body1
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(id = R.string.online_service_fee),
                    color = ThemeColors.LabelText,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1
                )
                // Offline reservations show a fee of 0 because the format argument is then the Int
                // 0 rather than the fee. With isOnline false and serviceFeeCredits 5, the line
                // still formats 0.
                Text(
                    text = stringResource(
                        id = R.string.amount_credits,
                        if (reservation.isOnline) reservation.serviceFeeCredits.toString() else 0
                    ),
                    modifier = Modifier.padding(start = 8.dp),
                    color = ThemeColors.LabelText,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = R.string.total_amount),
                color = ThemeColors.LabelText,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1
            )
            // The total is taken from credits as it stands and is not computed from the base and
            // fee lines above.
            Text(
                text = stringResource(id = R.string.amount_credits, reservation?.credits.toString()),
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.body1
            )
        }

        Divider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = ThemeColors.PrimaryBlue,
            thickness = 1.dp
        )

        // The action area appears only for current reservations; history reservations end after
        // the second divider.
        if (reservation?.isCurrentReservation == true) {
            // Pending-style layout for kinds other than E_TICKET and SELECT_SEATING: a status
            // caption, the valid-until time and a cancel button, stacked toward the bottom.
            if (reservation.kind != PTicketType.E_TICKET && reservation.kind != PTicketType.SELECT_SEATING) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = PReservationStatus.PENDING.message,
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = PReservationStatus.PENDING.textColor,
                        style = MaterialTheme.typography.caption
                    )
                    Text(
                        text = stringResource(id = R.string.reservation_valid_until, expirationTime),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = ThemeColors.SecondaryText
                    )

                    // Shows its loading state while eTicketCancellation equals
                    // DetailsLoadingState; the same check drives the button in the e-ticket
                    // layout.
                    ReservationRefreshAction(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp)
                            .border(1.dp, Color.White, RoundedCornerShape(12.dp))
                            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.size_3))),
                        text = stringResource(id = R.string.cancel_reservation),
                        onClick = onCancelReservation,
                        loading = uiState.eTicketCancellation == DetailsState.DetailsLoadingState.INSTANCE
                    )
                }
            } else {
                // E-ticket and select-seating reservations show their confirmation code for
                // scanning in place of an expiry time.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With no code format, neither the barcode nor the code text is drawn, leaving
                    // only the cancel button. A format with a null code renders an empty string in
                    // both places.
                    if (reservation.confirmationCodeFormat != null) {
                        // QR codes are drawn square, other barcode formats wider than tall
                        showBarCode(
                            modifier = Modifier.fillMaxWidth(),
                            data = reservation.confirmationCode ?: "",
                            width = if (reservation.confirmationCodeFormat == PCodeFormat.QRCODE) 400 else 800,
                            height = if (reservation.confirmationCodeFormat == PCodeFormat.QRCODE) 400 else 300,
                            barcodeFormat = reservation.confirmationCodeFormat.toBarcodeFormat()
                        )
                        // The plain-text code sits under the barcode in a bordered box, inset 50
                        // dp on each side and 32 dp below the image.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 32.dp)
                                .padding(horizontal = 50.dp)
                                .border(1.dp, ThemeColors.PrimaryBlue, RoundedCornerShape(20))
                        ) {
                            Text(
                                text = reservation.confirmationCode ?: "",
                                modifier = Modifier
                                    .padding(vertical = 8.dp)
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // This button is wired to showCancelETicketReservationDialog rather than
                    // onCancelReservation, though the screen passes the same model call for both.
                    ReservationRefreshAction(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp)
                            .border(1.dp, Color.White, RoundedCornerShape(12.dp))
                            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.size_3))),
                        text = stringResource(id = R.string.cancel_reservation),
                        onClick = showCancelETicketReservationDialog,
                        loading = uiState.eTicketCancellation == DetailsState.DetailsLoadingState.INSTANCE
                    )
                }
            }
            // Bottom spacing after either action layout, inside the current-reservation branch
            // only.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
