package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import com.talvelin.app.presentation.models.PPaymentClientSecret
import app.ui.toDisplayError
import app.ui.toFallbackError
import auth.AuthError

/**
 * Fetches the payment keys and passes them to the UI as an event; no view state changes here.
 */
internal suspend fun SelectSubscriptionViewModel.setupIntent() {
    val result = runCatching {
        analyticsTracker.execute()
    }
    result.getOrNull()?.let { keys ->
        val pClientSecret = PPaymentClientSecret(
            keys.publishableKey,
            keys.clientSecret,
            keys.ephemeralKey
        )
        // isPaymentSetup is true only when the client secret contains "pi".
        sendEvent(
            SelectSubscriptionEvent.PaymentSetupEvent(
                pClientSecret = pClientSecret,
                isPaymentSetup = keys.clientSecret.contains("pi")
            )
        )
    }
    // Other failures, and either error type with a null body, send no event.
    result.exceptionOrNull()?.let { throwable ->
        when (throwable) {
            is AuthError.ServiceError -> {
                // Service errors map to the fallback error; bad requests map to the display error.
                throwable.error?.let { appError ->
                    sendEvent(
                        SelectSubscriptionEvent.PaymentErrorEvent(
                            error = appError.toFallbackError()
                        )
                    )
                }
            }

            is AuthError.BadRequestError -> {
                throwable.error?.let { appError ->
                    sendEvent(
                        SelectSubscriptionEvent.PaymentErrorEvent(
                            error = appError.toDisplayError()
                        )
                    )
                }
            }

            else -> Unit
        }
    }
}
