package com.talvelin.app.presentation.screens.account.telviria

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import auth.ApiUnavailableException
import app.base.BaseViewModel
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.Bundle
import app.glue.ContextFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import telviria.TelviRiaAction
import app.telviria.TelviRiaEvent
import app.subscription.UserFlowUseCase
import app.webview2.ResultCallback

class TelviRiaViewModel(
    private val giftRepository: ContextFactory,
    private val accountRepository: UserFlowUseCase,
    private val analyticsTracker: ResultCallback
) :
    BaseViewModel<TelviRiaUIState, TelviRiaAction, TelviRiaEvent>(TelviRiaUIState()) {
    private var email: String? = null
    private val _state = mutableStateOf(TelviRiaUIState())
    val state: TelviRiaUIState
        get() = _state.value

    /**
     * Both startup loads write the same state; the account load can finish in either order
     * relative to getGifts, and each copies whatever state holds at that moment.
     */
    init {
        getGifts()
        viewModelScope.launch {
            runCatching {
                accountRepository()
            }.onSuccess {
                email = it
            }.onFailure {
                // A failed account load replaces the screen state with an error, even if gifts
                // loaded; email stays null.
                _state.value = state.copy(
                    state = if (it is ApiUnavailableException) TelviRiaState.NoConnectionError else TelviRiaState.Error
                )
            }
        }

        // Purchase is only possible once a bundle is selected and an e-mail is entered
        snapshotFlow { state }
            .onEach {
                // snapshotFlow only emits when the state stops being equal to the last one. The
                // recomputed copy is equal on its next read, so this write does not loop.
                _state.value = it.copy(
                    isPurchaseEnabled = state.selectedGiftBundle != null && state.email.isNotEmpty()
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only Refresh does anything here; every other action is ignored.
     */
    override fun handleAction(action: TelviRiaAction) {
        when (action) {

            is TelviRiaAction.Refresh -> {
                getGifts()
            }

            else -> {}
        }
    }

    private fun getGifts() {

        // Loading is set before the request starts, so a Refresh shows it at once.
        _state.value = state.copy(
            state = TelviRiaState.Loading
        )
        viewModelScope.launch {
            runCatching {
                giftRepository.source.fetchPaymentConfig()
            }.onSuccess { products ->
                _state.value = state.copy(
                    giftBundles = products.map(Bundle::toPresentation),
                    state = TelviRiaState.Data
                )
            }.onFailure {
                // ApiUnavailableException shows the no-connection screen; any other failure shows
                // the generic error.
                _state.value = state.copy(
                    state = if (it is ApiUnavailableException) TelviRiaState.NoConnectionError else TelviRiaState.Error
                )
            }
        }
    }
}
