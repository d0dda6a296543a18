package app.reservation.viewmodel

import com.talvelin.app.presentation.screens.account.reservation.ReservationViewModel

/**
 * Suspends for as long as the flow keeps emitting.
 */
internal suspend fun ReservationViewModel.observePreshowEnabled() {
    analytics.execute().collect {
        // Only isPreshowEnabled changes.
        _uiState.value = uiState.value.copy(isPreshowEnabled = it)
    }
}
