package com.talvelin.app.presentation.screens.account

import android.util.Log
import com.bravemex.core.w_2
import com.talvelin.app.presentation.models.PPaymentClientSecret

internal suspend fun AccountViewModel.onPaymentMethodsCoroutine() {
    runCatching { creditCardUseCase.execute() }
        .onSuccess { stripeKeys ->
            val gateway =
                PPaymentClientSecret(
                    publishableKey = stripeKeys.publishableKey,
                    clientSecret = stripeKeys.clientSecret,
                    ephemeralKey = stripeKeys.ephemeralKey,
                )

            // Tag the page in BraveMex; a failure here must not stop the payment flow.
            try {
                w_2.c("Account/Payment Methods")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }

            sendEvent(
                AccountEffect.ShowPaymentGateway(
                    pPaymentClientSecret = gateway,
                ),
            )
        }.onFailure {
            // Any exception from the use case lands here and is shown as an internet error.
            updateState { state ->
                state.copy(
                    internetError = true,
                )
            }
        }
    // Runs after both success and failure, so the payment-methods loading flag is always cleared;
    // a failure is reported only through internetError.
    updateState { state ->
        state.copy(
            loadingPaymentMethods = false,
        )
    }
}
