package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ReservationApi
import app.barcode.ErrorReporter
import app.reservation.metrics.MetricsCalculator
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsPropertiesHolderC
import app.subscription.SettingsPropertiesHolderD
import app.subscription.SettingsQueryUseCase
import auth.ApiUnavailableException
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.SavingMetrics
import kotlinx.coroutines.launch

class ReservationViewModel(
    private val reservationApi: ReservationApi,
    private val reservationRepository: SettingsFlagUseCase,
    private val metricsCalculator: MetricsCalculator,
    private val cancelReservation: SettingsPropertiesHolderC,
    private val reserveTicket: SettingsPropertiesHolderD,
    private val userRepository: ErrorReporter,
    private val analytics: SettingsQueryUseCase,
) : ViewModel() {
    /**
     * Compose state, so UI that reads getUiState() recomposes on each replacement.
     */
    private val uiState = mutableStateOf(ReservationUIState())

    /**
     * Each observer runs in its own coroutine so none waits on another; fetchData() starts loading
     * between them without waiting either.
     */
    init {
        viewModelScope.launch {
            ObservePreshowEnabledCoroutine(viewModel = this@ReservationViewModel).invoke()
        }
        fetchData()
        viewModelScope.launch {
            ConfigureSavingsMessagesCoroutine(viewModel = this@ReservationViewModel).invoke()
        }
        viewModelScope.launch {
            ConfigureSavingsEnabledJob(viewModel = this@ReservationViewModel).invoke()
        }
    }

    fun getUiState(): ReservationUIState = uiState.value

    fun fetchData() {
        // Set before the request launches, so a refetch shows Loading at once rather than the
        // previous Data.
        uiState.value = getUiState().copy(state = ReservationState.Loading)

        viewModelScope.launch {
            runCatching {
                reservationApi.getReservationsAndMetrics()
            }.onSuccess { data ->
                uiState.value = getUiState().copy(
                    state = ReservationState.Data,
                    reservations = data?.reservations?.map { reservation ->
                        reservation.toPresentation()
                    },
                    hasCurrentReservation = data?.reservations?.any { reservation ->
                        reservation.isCurrentReservation()
                    } ?: false,
                    hasReservationHistory = data?.reservations?.any { reservation ->
                        reservation.isCurrentReservation().not()
                    } ?: false,
                    savings = data?.metrics?.savings ?: SavingMetrics()
                )
            }.onFailure { error ->
                uiState.value = getUiState().copy(
                    state = if (error is ApiUnavailableException) ReservationState.NoConnectionError else ReservationState.Error
                )
            }
        }
    }
}
