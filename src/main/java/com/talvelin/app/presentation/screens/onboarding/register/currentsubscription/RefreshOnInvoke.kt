/*
 * Function object that sends Refresh to the view model, which reloads the subscription and the
 * cancel-promo eligibility.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

class RefreshOnInvoke(
    private val viewModel: CurrentSubscriptionViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.sendAction(CurrentSubscriptionAction.Refresh)
    }
}
