/*
 * View state update that switches the subscription screen content to loading.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

internal val SetPlanStateUpdate: SelectSubscriptionViewState.() -> SelectSubscriptionViewState = {
    copy(
        state = SubscriptionContentState.LoadingState.instance
    )
}
