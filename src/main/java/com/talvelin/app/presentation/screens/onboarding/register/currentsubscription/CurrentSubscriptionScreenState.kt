/*
 * Lists the states of the current-subscription screen and adds three extension functions that
 * route the cancel-promo dialog events into CurrentSubscriptionViewModel. The two sendEvent
 * overloads are chosen by the event's type at compile time. Each one wraps the event's show flag
 * in its matching state update.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import androidx.lifecycle.viewModelScope
import app.subscription.currentsubscription.CancelPromoAppliedStateUpdate
import app.subscription.currentsubscription.EligibleCancelPromoStateUpdate
import kotlinx.coroutines.launch
import subscription.CancelPromoAppliedDialogEvent
import subscription.CancelPromoDialogEvent

/**
 * What the current-subscription screen draws: Success once the subscription is loaded, Empty when
 * there is none to load.
 */
enum class CurrentSubscriptionScreenState {
    Success,
    Empty,
    NoConnection,
    Loading,
    Processing,
}

// The two dialog events only flip their flags in the state.
fun CurrentSubscriptionViewModel.sendEvent(event: CancelPromoDialogEvent) {
    updateState(EligibleCancelPromoStateUpdate(event.show))
}

fun CurrentSubscriptionViewModel.sendEvent(event: CancelPromoAppliedDialogEvent) {
    updateState(CancelPromoAppliedStateUpdate(event.show))
}

// Taking the offer posts it; postEligibleCancelPromo closes the offer and shows the result.
fun CurrentSubscriptionViewModel.acceptCancelPromo() {
    // The post runs in viewModelScope, so the caller returns at once and the post is cancelled if
    // the view model is cleared before it finishes.
    viewModelScope.launch { postEligibleCancelPromo() }
}
