/*
 * Holds the snapshot that the reservation screen renders.
 */
package com.talvelin.app.presentation.screens.account.reservation

import app.base.UiState
import com.talvelin.app.presentation.models.PTicketReservation
import com.talvelin.domain.model.SavingMetrics

/**
 * With all defaults, ReservationGridContent shows only the list content, the toggle row and the
 * empty placeholder, because hasReservationHistory and both section flags start false.
 * optionSelected starts at 0, the list layout.
 */
data class ReservationUIState(
    val state: ReservationLoadState = ReservationLoadState.Idle.INSTANCE,
    val expirationTime: Long = 0L,
    val reservations: List<PTicketReservation>? = null,
    val hasCurrentReservation: Boolean = false,
    val hasReservationHistory: Boolean = false,
    val savings: SavingMetrics = SavingMetrics(),
    val idReservation: String = "",
    val optionSelected: Int = 0,
    val isSavingsEnabled: Boolean = false,
    val isPreshowEnabled : Boolean = false,
    val averageMonthlySavingsMessage: String = "",
    val averageAnnualSavingsMessage: String = "",
    val averageMemberSavingsMessage: String = ""
) : UiState
