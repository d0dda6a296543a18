/*
 * Drives the logged-in screen's state from a fixed starting state. Construction applies a loading
 * action, then starts separate coroutines in viewModelScope, each handing this view model to a
 * collector, updater or observer. Incoming events only reset the notification badge.
 */
package com.talvelin.app.presentation.logged

import androidx.lifecycle.viewModelScope
import com.braze.Braze
import app.base.BaseViewModel
import app.base.ScreenState
import app.barcode.BrazeControllerService
import app.subscription.SettingsQueryUseCase
import app.subscription.SubscriptionUseCase
import app.subscription.UserGateway
import app.subscription.UserRepositoryDispatcherB
import kotlinx.coroutines.launch
import state.collectSubscriptionCoroutine
import state.CreditsAmountObserver
import state.LoggedViewState
import state.PreshowAvailabilityObserver
import state.SetLoadingStateAction
import state.SubscriptionUpdater
import state.UnviewedCardsObserver

/**
 * The starting state reads Braze's unviewed content-card count once, at construction. The other
 * fields start as IDLE, not logged, no credits, subscribe hidden and preshow disabled.
 */
class LoggedViewModel(
        val navigator: UserGateway,
        val sessionRepository: SubscriptionUseCase,
        val brazeControllerService: BrazeControllerService,
        val userRepository: UserRepositoryDispatcherB,
        val configRepository: SettingsQueryUseCase,
        braze: Braze,
) : BaseViewModel<LoggedViewState, LoggedEvent, LoggedEffect>(
        LoggedViewState(
                state = ScreenState.IDLE,
                isLogged = false,
                credits = null,
                notifications = braze.getContentCardUnviewedCount(),
                showSubscribe = false,
                preshowEnabled = false
        )
) {
    init {
        // This runs before any launch below, so the loading action is applied first.
        updateState(SetLoadingStateAction)

        // Each job gets its own coroutine tied to viewModelScope. One suspended job never holds up
        // the others, and all are cancelled together with the scope.
        viewModelScope.launch { collectSubscriptionCoroutine(this@LoggedViewModel) }
        // SubscriptionUpdater also receives this coroutine's own scope through `this`.
        viewModelScope.launch { SubscriptionUpdater(this@LoggedViewModel).update(this) }
        viewModelScope.launch { UnviewedCardsObserver(this@LoggedViewModel).observe() }
        viewModelScope.launch { LoggedSessionObserver(this@LoggedViewModel).observe() }
        viewModelScope.launch { CreditsAmountObserver(this@LoggedViewModel).observe() }
        viewModelScope.launch { PreshowAvailabilityObserver(this@LoggedViewModel).observe() }
    }

    override fun handleAction(action: LoggedEvent) {
        // Only the shared ResetBadgeCount instance is matched, and any other event is ignored.
        if (action == LoggedEvent.ResetBadgeCount.instance) {
            // Only the local count is zeroed, and nothing is sent to Braze here.
            updateState {
                copy(notifications = 0)
            }
        }
    }

}
