package app.reservation.viewmodel

import com.talvelin.app.presentation.screens.account.reservation.ReservationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The collect suspends until the flow ends or the scope is cancelled.
 */
fun configureSavingsEnabledJob(viewModel: ReservationViewModel): suspend CoroutineScope.() -> Unit = {
    // Every emitted flag replaces the savings flag of the current UI state
    // Kind 1 of the use case is the savings flag; an unset flag counts as off.
    (viewModel.reservationRepository.execute() as Flow<Boolean?>).collect { savingsEnabled ->
        viewModel.uiState.value = viewModel.getUiState().copy(isSavingsEnabled = savingsEnabled == true)
    }
}
