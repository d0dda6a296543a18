/*
 * A function object that sends the Refresh action to its held view model on every call.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

private class RefreshLambda(private val model: SelectSubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        model.sendAction(SelectSubscriptionAction.Refresh)
    }
}
