/*
 * Reducer that replaces only the state field with the Loading singleton through copy, so flags
 * such as showSuccessDialogRevoke keep their values.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

/**
 * showLoadingState — sets the state to Loading.
 */
object ShowLoadingState : ((CurrentSubscriptionViewState) -> CurrentSubscriptionViewState) {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
        return state.copy(
            state = CurrentSubscriptionState.Loading.INSTANCE
        )
    }
}
