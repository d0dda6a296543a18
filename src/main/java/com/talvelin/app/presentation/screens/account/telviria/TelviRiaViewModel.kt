/*
 * Drives the gift-purchase screen: it loads the bundles, reads the session's customer id, tracks
 * the form and starts a payment for the chosen bundle. Every method reads uiState and replaces it
 * with copies, and a snapshot flow recomputes isPurchaseEnabled after each change. Confirmation
 * passes through two dialogs, and onTelviRia starts the payment only once a bundle and a customer
 * id are both present.
 */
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
import app.repository.PaymentRepository
import kotlinx.coroutines.flow.first
import search.ResultCallback
import app.telviria.createPaymentIntentCoroutine
import app.util.isValidEmail
import com.talvelin.app.presentation.models.PBundle
import telviria.TelviRiaError

class TelviRiaViewModel(
    private val giftRepository: ContextFactory,
    private val accountRepository: UserFlowUseCase,
    val analyticsTracker: ResultCallback
) :
    BaseViewModel<TelviRiaUIState, TelviRiaAction, TelviRiaEvent>(TelviRiaUIState()) {
    /**
     * Holds the customer id read in init, not the typed address, and stays null until that read
     * succeeds.
     */
    var email: String? = null
    val uiState = mutableStateOf(TelviRiaUIState())

    fun getState(): TelviRiaUIState = uiState.value

    init {
        getGifts()
        viewModelScope.launch {
            runCatching {
                // The session's Stripe customer pays for the gift.
                accountRepository.getUserFlow().first()?.stripeCustomerId
            }.onSuccess {
                // The first emitted user may be null, which leaves this null.
                email = it
            }.onFailure {
                // Failure moves the whole screen to an error state, and ApiUnavailableException
                // maps to NoConnectionError.
                uiState.value = getState().copy(
                    state = if (it is ApiUnavailableException) TelviRiaState.NoConnectionError.INSTANCE else TelviRiaState.Error.INSTANCE
                )
            }
        }

        // Purchase is only possible once a bundle is selected and an e-mail is entered
        snapshotFlow { getState() }
            .onEach {
                // Only whether the e-mail is empty counts here, since its validity lives in error.
                // Writing an unchanged flag leaves the state equal, so the flow settles after one
                // extra pass.
                uiState.value = it.copy(
                    isPurchaseEnabled = getState().selectedGiftBundle != null && getState().email.isNotEmpty()
                )
            }
            .launchIn(viewModelScope)
    }

    override fun handleAction(action: TelviRiaAction) {
        // Only Refresh reloads, and other actions are ignored.
        when (action) {

            is TelviRiaAction.Refresh -> {
                getGifts()
            }

            else -> {}
        }
    }

    // The screen's form handlers: the recipient, the message and the chosen bundle
    fun onEmailChange(email: String) {
        // An empty field is not flagged: "" clears the error, while "ab" sets INVALID_EMAIL.
        uiState.value = getState().copy(
            email = email,
            error = if (email.isEmpty() || email.isValidEmail()) null else TelviRiaError.INVALID_EMAIL
        )
    }

    fun onMessageChange(message: String) {
        uiState.value = getState().copy(message = message)
    }

    fun onGiftBundleClick(bundle: PBundle) {
        uiState.value = getState().copy(selectedGiftBundle = bundle)
    }

    // The dialog names the recipient, which the success dialog shows again after the form resets.
    fun confirmPurchaseDialog(show: Boolean) {
        // sendEmailTo is copied when the dialog opens and when it closes.
        uiState.value = getState().copy(confirmPaymentDialog = show, sendEmailTo = getState().email)
    }

    fun onBuyMore() {
        uiState.value = getState().copy(successPaymentDialog = false)
    }

    // Confirmed: the payment intent is made at the backend and its keys go to the screen as an event.
    fun onTelviRia() {
        // The dialog closes first, so it also closes when the checks below stop early.
        uiState.value = getState().copy(confirmPaymentDialog = false)
        val bundle = getState().selectedGiftBundle ?: return
        val customerId = email ?: return
        // Loading is only shown once the payment will actually start.
        uiState.value = getState().copy(isPurchaseLoading = true)
        viewModelScope.launch { createPaymentIntentCoroutine(this@TelviRiaViewModel, bundle, customerId, this) }
    }

    private fun getGifts() {

        // Loading is set before the fetch, so a Refresh also shows it.
        uiState.value = getState().copy(
            state = TelviRiaState.Loading.INSTANCE
        )
        viewModelScope.launch {
            // A failed cast is caught here too and ends as Error.
            runCatching {
                // Built over the payment repository, which serves the gift bundles.
                (giftRepository.source as PaymentRepository).fetchPaymentConfig()
            }.onSuccess { products ->
                uiState.value = getState().copy(
                    giftBundles = products.map(Bundle::toPresentation),
                    state = TelviRiaState.Data.INSTANCE
                )
            }.onFailure {
                uiState.value = getState().copy(
                    state = if (it is ApiUnavailableException) TelviRiaState.NoConnectionError.INSTANCE else TelviRiaState.Error.INSTANCE
                )
            }
        }
    }
}
