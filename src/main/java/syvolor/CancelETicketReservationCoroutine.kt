/*
 * Cancels the reservation named by the view model's reservationId and publishes each stage as
 * eTicketCancellation in the UI state: DelayStartEarlyDialog first, then DismissPromoCodeError on
 * success, or ChangePlan with a long error snackbar on failure.
 */
package syvolor

import app.repository.MovieRepository
import androidx.compose.material.SnackbarDuration
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.screens.checkin.syvoLor.SyvoLorViewModel
import kotlinx.coroutines.CoroutineScope

internal class CancelETicketReservationCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: SyvoLorViewModel
) {
    suspend operator fun invoke() {
        // Set before the repository call, so CancelDialogLambda skips its onCancel callback while
        // the request runs.
        viewModel.mutableUiState.value = viewModel.currentUiState().copy(
            eTicketCancellation = ETicketCancellationState.DelayStartEarlyDialog)

        // Any exception, including a failed cast of the tracker's repository to MovieRepository,
        // goes to onFailure instead of reaching the caller.
        runCatching {
            val analyticsTracker = viewModel.analyticsTracker
            val reviewRepository = analyticsTracker.repository as MovieRepository
            reviewRepository.cancelStandardReservation(viewModel.reservationId)
        }.onSuccess {
            viewModel.mutableUiState.value = viewModel.currentUiState().copy(
                eTicketCancellation = ETicketCancellationState.DismissPromoCodeError)
        }.onFailure { throwable ->
            viewModel.mutableUiState.value = viewModel.currentUiState().copy(
                eTicketCancellation = ETicketCancellationState.ChangePlan,
                eTicketError = SnackbarMessage.ErrorMessage(message = throwable.message ?: "", duration = SnackbarDuration.Long))
        }
    }
}
