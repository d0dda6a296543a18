/*
 * Loads the user's reservations and savings metrics into Compose state and starts background jobs
 * in viewModelScope when the view model is created. Each update copies the current value just
 * before writing it, so fields set by other jobs carry over.
 */
package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ReservationApi
import app.barcode.ErrorReporter
import app.reservation.viewmodel.configureSavingsEnabledJob
import app.reservation.viewmodel.configureSavingsMessages
import app.reservation.viewmodel.observePreshowEnabled
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsPropertiesHolderC
import app.subscription.SettingsPropertiesHolderD
import app.subscription.SettingsQueryUseCase
import auth.ApiUnavailableException
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.SavingMetrics
import holders.RepositoryHolder
import kotlinx.coroutines.launch

class ReservationViewModel(
    private val reservationApi: ReservationApi,
    internal val reservationRepository: SettingsFlagUseCase,
    internal val metricsCalculator: RepositoryHolder,
    internal val cancelReservation: SettingsPropertiesHolderC,
    internal val reserveTicket: SettingsPropertiesHolderD,
    internal val userRepository: ErrorReporter,
    internal val analytics: SettingsQueryUseCase,
) : ViewModel() {
    /**
     * Backed by mutableStateOf, so composables that read it recompose each time the value is
     * replaced.
     */
    internal val uiState = mutableStateOf(ReservationUIState())

    init {
        viewModelScope.launch {
            observePreshowEnabled()
        }
        // Sets Loading before init returns and starts the request in its own coroutine, so the
        // first load begins at construction.
        fetchData()
        viewModelScope.launch {
            configureSavingsMessages()
        }
        // The coroutine block is built by configureSavingsEnabledJob, which is given this view
        // model.
        viewModelScope.launch(block = configureSavingsEnabledJob(this@ReservationViewModel))
    }

    fun getUiState(): ReservationUIState = uiState.value

    // 0 shows the history as a list, 1 as a grid.
    fun selectOption(option: Int) {
        uiState.value = getUiState().copy(optionSelected = option)
    }

    /**
     * Each call marks the state Loading, then replaces it with Data or an error state when the
     * request finishes.
     */
    fun fetchData() {
        uiState.value = getUiState().copy(state = ReservationLoadState.Loading.INSTANCE)

        viewModelScope.launch {
            // On failure only the load state changes, so earlier reservations and savings stay
            // visible.
            runCatching {
                // A null result still gives Data, with reservations null, both flags false and a
                // default SavingMetrics; one current and two past reservations set both flags
                // true.
                reservationApi.reservationRepository.getReservationsAndMetrics()
            }.onSuccess { data ->
                uiState.value = getUiState().copy(
                    state = ReservationLoadState.Data.INSTANCE,
                    reservations = data?.reservations?.map { reservation ->
                        reservation.toPresentation()
                    },
                    hasCurrentReservation = data?.reservations?.any { reservation ->
                        reservation.isCurrentReservation
                    } ?: false,
                    hasReservationHistory = data?.reservations?.any { reservation ->
                        reservation.isCurrentReservation.not()
                    } ?: false,
                    savings = data?.metrics?.savings ?: SavingMetrics()
                )
            }.onFailure { error ->
                uiState.value = getUiState().copy(
                    state = if (error is ApiUnavailableException) ReservationLoadState.NoConnectionError.INSTANCE else ReservationLoadState.Error.INSTANCE
                )
            }
        }
    }
}
