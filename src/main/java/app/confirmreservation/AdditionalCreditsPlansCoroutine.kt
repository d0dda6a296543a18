package app.confirmreservation

import auth.ApiUnavailableException
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationViewModel

/**
 * Loads the plans available for the given number of credits and stores them
 * in the reservation UI state, or an error state when loading fails.
 */
internal class AdditionalCreditsPlansCoroutine(
    private val viewModel: ConfirmReservationViewModel,
    private val credits: Int
) {
    suspend fun run() {
        // Any failure is captured here, so exactly one of the two branches below runs.
        val result = runCatching { viewModel.reservationRepository.loadEligiblePlans(credits) }
        // An empty plan list sets viewReservation to true; each copy starts from the current state
        // so other fields are kept.
        result.getOrNull()?.let { list ->
            viewModel.uiState.value = viewModel.currentState.copy(
                    additionalPlans = ArrayList(list.map { it.toPresentation() }),
                    viewReservation = list.isEmpty()
                )
        }
        // ApiUnavailableException maps to NO_CONNECTION_ERROR; any other failure maps to
        // NOT_FOUND_PLANS_ERROR.
        result.exceptionOrNull()?.let {
            viewModel.uiState.value = viewModel.currentState.copy(
                    state = if (it is ApiUnavailableException) ConfirmReservationStatus.NO_CONNECTION_ERROR
                    else ConfirmReservationStatus.NOT_FOUND_PLANS_ERROR
                )
        }
    }
}
