/*
 * Mirrors three setting strings into the savings messages of the UI state; the second and third
 * sources are the getters chosen by whether each use case's kind is 0.
 */
package app.reservation.viewmodel

import com.talvelin.app.presentation.screens.account.reservation.ReservationViewModel
import kotlinx.coroutines.flow.combine

internal suspend fun ReservationViewModel.configureSavingsMessages() {
    combine(
        metricsCalculator.settingsRepository.getStringSettingI2(),
        if (cancelReservation.kind == 0) cancelReservation.settingsPropertiesRepository.getStringSettingW() else cancelReservation.settingsPropertiesRepository.getStringSettingL(),
        if (reserveTicket.kind == 0) reserveTicket.settingsPropertiesRepository.getStringSettingI() else reserveTicket.settingsPropertiesRepository.getStringSettingK()
    ) { one: String?, two: String?, three: String? ->
        Triple(one.orEmpty(), two.orEmpty(), three.orEmpty())
    }.collect {
        // Each combined emission replaces all three messages at once, with null settings stored as
        // empty strings.
        uiState.value = uiState.value.copy(
            averageMonthlySavingsMessage = it.first,
            averageAnnualSavingsMessage = it.second,
            averageMemberSavingsMessage = it.third
        )
    }
}
