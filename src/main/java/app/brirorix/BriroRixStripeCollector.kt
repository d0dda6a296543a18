/*
 * Suspends until the user flow completes, passing every emitted value to a
 * ChangeSubscriptionSessionCollector.
 */
package app.brirorix

import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewModel

suspend fun collectStripeCustomerId(viewModel: BriroRixViewModel) {
    viewModel.userWrapper.getUserFlow().collect(ChangeSubscriptionSessionCollector(viewModel))
}
