/*
 * Fetches one reservation by id, writes it and its credit totals into the confirm-reservation UI
 * state, and then launches a separate plan lookup for a derived credit amount. When the fetch
 * fails, it sets an error status instead.
 */
package app.confirmreservation

import app.repository.ReservationRepository
import auth.ApiUnavailableException
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Loads a reservation, puts it and its credit totals into the UI state and then
 * starts loading the plans that match the credits still needed.
 */
internal class ReservationByIdCoroutine(
    private val viewModel: ConfirmReservationViewModel,
    private val reservationId: String
) {
    suspend fun run() {
        // Any exception is caught here and turns into an error state below, including a failed
        // cast of the target.
        val result = runCatching { (viewModel.analytics.target as ReservationRepository).getReservation(reservationId) }
        result.getOrNull()?.let { r ->
            val additionalCredits = viewModel.additionalCredits
            val serviceFee = r.serviceFeeCredits.toInt()
            val serviceFeeCredits = viewModel.serviceFeeCredits
            viewModel.uiState.value = viewModel.currentState.copy(
                reservation = r.toPresentation(),
                serviceFeeCredits = viewModel.serviceFeeCredits,
                creditsNewReservation = (r.baseCredits + viewModel.additionalCredits + serviceFeeCredits).toInt(),
                additionalCredits = viewModel.additionalCredits
            )
            // This credit amount swaps the reservation's own fee for the view model's fee and adds
            // the extra credits. For example, a view-model fee of 5, a reservation fee of 3, 10
            // additional credits and 20 reservation credits give 32.
            val credits = serviceFeeCredits - serviceFee + additionalCredits + r.credits.toInt()
            // The plan lookup is launched rather than awaited, so this method returns before the
            // plans load, and that coroutine copies whatever state is current at that point.
            viewModel.viewModelScope.launch { AdditionalCreditsPlansCoroutine(viewModel, credits).run() }
        }
        result.exceptionOrNull()?.let {
            viewModel.uiState.value = viewModel.currentState.copy(
                state = if (it is ApiUnavailableException) ConfirmReservationStatus.NO_CONNECTION_ERROR
                else ConfirmReservationStatus.NOT_FOUND_RESERVATION_ERROR
            )
        }
    }
}
