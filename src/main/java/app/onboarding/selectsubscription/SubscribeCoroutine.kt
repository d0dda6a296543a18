/*
 * Suspends while the view model's createPaymentIntent runs and adds no steps of its own.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel

suspend fun SubscribeCoroutine(model: SelectSubscriptionViewModel) {
    model.createPaymentIntent()
}
