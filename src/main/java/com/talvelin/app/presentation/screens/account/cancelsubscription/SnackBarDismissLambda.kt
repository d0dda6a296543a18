/*
 * Sends a `RefreshSubscription` action to the view model, which resets the state to loading and
 * reloads the subscription.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

class SnackBarDismissLambda(
    private val viewModel: CancelSubscriptionViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendAction(CancelSubscriptionEvent.RefreshSubscription.INSTANCE)
    }
}
