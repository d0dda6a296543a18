/*
 * Fetches the subscription through the view model's credits repository and writes the result into
 * the view model's UI state. On success it stores the credit count and the mapped status. If any
 * exception is thrown, it only switches the status to NO_CONNECTION_ERROR and keeps the other
 * fields.
 */
package app.confirmreservation

import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationViewModel
import com.talvelin.domain.model.SubscriptionState

internal class FetchSubscriptionStatusAction(private val viewModel: ConfirmReservationViewModel) {
    suspend operator fun invoke() {
        // runCatching also turns a failed cast of the result into a failure.
        val result = runCatching { viewModel.creditsRepository.dispatch() as SubscriptionState? }
        val state = result.getOrNull()

        if (result.isSuccess) {
            // A null state or subscription gives zero credits and a null status.
            val credits = state?.subscription?.credits ?: 0
            val status = state?.subscription?.status?.toPresentation()

            viewModel.uiState.value = viewModel.uiState.value.copy(
                userCredits = credits,
                subscriptionStatus = status,
            )
        }

        if (result.isFailure) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                state = ConfirmReservationStatus.NO_CONNECTION_ERROR,
            )
        }
    }
}
