/*
 * Renders an order's e-ticket from the view model's uiState, with a cancel button, a back-home
 * button and a confirmation dialog. The dialog is opened and closed by writing into mutableUiState
 * a copy of the state read in this composition, with only showETicketCancellationDialog changed.
 * Confirming first closes the dialog, then hands CancelDialogLambda the state and a block that
 * launches the cancel request in this screen's coroutine scope. The outcome returns through
 * eTicketCancellation, which the keyed effect turns into leaving the screen or passing the error
 * up.
 */
package syvolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.ConfirmDialog
import app.ui.LabeledButton
import app.ui.SnackbarMessage
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.checkin.syvoLor.SyvoLorViewModel
import kotlinx.coroutines.launch

/**
 * The e-ticket of an order: the ticket with its code, cancelling the order and the way home.
 */
@Composable
internal fun TicketPurchaseScreen(
    model: SyvoLorViewModel = hiltViewModel(),
    onBackHome: () -> Unit,
    onError: (SnackbarMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp),
) {
    val state = model.uiState
    // The scope ends with this screen's composition, cancelling coroutines still running in it,
    // such as a cancel request that hasn't finished.
    val scope = rememberCoroutineScope()

    // A cancelled order leaves the ticket; a failed cancel shows its error
    LaunchedEffect(state.eTicketCancellation) {
        // The effect restarts only when eTicketCancellation changes, so each outcome is acted on
        // once; the same value arriving again does nothing.
        when (state.eTicketCancellation) {
            ETicketCancellationState.DismissPromoCodeError -> onBackHome()
            // A ChangePlan with no eTicketError attached reports nothing.
            ETicketCancellationState.ChangePlan -> state.eTicketError?.let(onError)
            else -> {}
        }
    }

    ConfirmDialog(
        title = stringResource(R.string.cancel_reservation_title),
        message = stringResource(R.string.cancel_reservation_message),
        confirmText = stringResource(R.string.cancel_button),
        dismissText = stringResource(R.string.go_back),
        show = state.showETicketCancellationDialog,
        onDismiss = { model.mutableUiState.value = state.copy(showETicketCancellationDialog = false) },
        onConfirm = {
            model.mutableUiState.value = state.copy(showETicketCancellationDialog = false)
            CancelDialogLambda(state) { scope.launch { CancelETicketReservationCoroutine(this, model)() } }(0)
        },
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SyvoLorContentLambda(state)()
        LabeledButton(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.cancel_reservation),
            onClick = { model.mutableUiState.value = state.copy(showETicketCancellationDialog = true) },
        )
        LabeledButton(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.back_home),
            onClick = onBackHome,
        )
    }
}
