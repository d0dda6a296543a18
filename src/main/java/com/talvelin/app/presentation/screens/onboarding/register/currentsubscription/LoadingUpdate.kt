/*
 * Reducer that switches the screen state to loading, keeping all other fields.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

private val LoadingUpdate: CurrentSubscriptionViewState.() -> CurrentSubscriptionViewState = {
    copy(
        state = CurrentSubscriptionState.Loading.INSTANCE
    )
}
