package app.reservation.viewmodel

import com.talvelin.app.presentation.screens.account.reservation.ReservationViewModel
import n00.e_2

/**
 * The collect suspends until the flow ends or the scope is cancelled.
 */
fun configureSavingsEnabledJob(viewModel: ReservationViewModel): suspend e_2.() -> Unit = {
    // Every emitted flag replaces the savings flag of the current UI state
    viewModel.savingsSettings.enabledFlow().collect { savingsEnabled ->
        viewModel.mutableUiState.value = viewModel.currentUiState().copy(savingsEnabled = savingsEnabled)
    }
}
