package app.credits

import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel

suspend fun CreditsViewModel.getStripeCustomerId() {
    // collect suspends until the flow completes; each session overwrites stripeCustomerId, null
    // included.
    analytics.getUserFlow().collect { session ->
        stripeCustomerId = session?.stripeCustomerId
    }
}
