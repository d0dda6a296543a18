package app.credits

import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel

suspend fun CreditsViewModel.getStripeCustomerId() {
    // collect suspends until the flow completes; each session overwrites selectedPlanId, null
    // included.
    analytics.getUserFlow().collect { session ->
        selectedPlanId = session?.stripeCustomerId
    }
}
