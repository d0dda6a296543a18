package app.reservation.viewmodel

import com.talvelin.app.presentation.screens.account.reservation.ReservationViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Suspends for as long as the flow keeps emitting.
 */
internal suspend fun ReservationViewModel.observePreshowEnabled() {
    // Kind 2 of the use case is the preshow flag.
    (analytics.execute() as Flow<Boolean>).collect {
        // Only isPreshowEnabled changes.
        uiState.value = uiState.value.copy(isPreshowEnabled = it)
    }
}
