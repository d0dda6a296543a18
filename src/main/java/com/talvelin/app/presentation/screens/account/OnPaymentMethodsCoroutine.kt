package com.talvelin.app.presentation.screens.account

import android.util.Log
import com.bravemex.core.SDK
import com.talvelin.app.presentation.models.PPaymentClientSecret
import com.talvelin.domain.model.StripeKeys

internal suspend fun AccountViewModel.onPaymentMethodsCoroutine() {
    // Kind 0 of the use case asks for a new card's Stripe keys.
    runCatching { creditCardUseCase.execute() as StripeKeys }
        .onSuccess { stripeKeys ->
            val gateway =
                PPaymentClientSecret(
                    publishableKey = stripeKeys.publishableKey,
                    clientSecret = stripeKeys.clientSecret,
                    ephemeralKey = stripeKeys.ephemeralKey,
                )

            // Tag the page in BraveMex; a failure here must not stop the payment flow.
            try {
                SDK.tagPage("Account/Payment Methods")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }

            sendEvent(
                AccountEffect.ShowPaymentGetaway(gateway),
            )
        }.onFailure {
            // Any exception from the use case lands here and is shown as an internet error.
            updateState {
                copy(
                    internetError = true,
                )
            }
        }
    // Runs after both success and failure, so the payment-methods loading flag is always cleared;
    // a failure is reported only through internetError.
    updateState {
        copy(
            loadingPaymentMethods = false,
        )
    }
}
