/*
 * Fetches Stripe keys and turns the outcome into a one-off event rather than a view state change.
 * On success, the three keys are wrapped and sent with a flag that picks the flow. A ServiceError
 * becomes a fallback snackbar and a BadRequestError becomes a display snackbar. Any other failure
 * is ignored.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import com.talvelin.app.presentation.models.PPaymentClientSecret
import app.ui.toDisplayError
import app.ui.toFallbackError
import auth.AuthError
import com.talvelin.domain.model.StripeKeys

internal suspend fun SelectSubscriptionViewModel.setupIntent() {
    val result = runCatching {
        // Kind 0 adds a card and answers with the keys for its setup intent.
        analyticsTracker.execute() as StripeKeys
    }
    result.getOrNull()?.let { keys ->
        val pClientSecret = PPaymentClientSecret(
            keys.publishableKey,
            keys.clientSecret,
            keys.ephemeralKey
        )
        // startPaymentFlow is true only when the client secret contains the substring "pi".
        sendEvent(
            SelectSubscriptionEvent.ShowSetupGetaway(
                data = pClientSecret,
                startPaymentFlow = keys.clientSecret.contains("pi")
            )
        )
    }
    // If execute returns something other than StripeKeys, the cast throws ClassCastException,
    // which falls to the else branch and sends no event.
    result.exceptionOrNull()?.let { throwable ->
        when (throwable) {
            is AuthError.ServiceError -> {
                // ServiceError maps through toFallbackError, while BadRequestError below maps
                // through toDisplayError, and a null error sends nothing.
                throwable.error?.let { appError ->
                    sendEvent(
                        SelectSubscriptionEvent.ShowSnackBarError(
                            data = appError.toFallbackError()
                        )
                    )
                }
            }

            is AuthError.BadRequestError -> {
                throwable.error?.let { appError ->
                    sendEvent(
                        SelectSubscriptionEvent.ShowSnackBarError(
                            data = appError.toDisplayError()
                        )
                    )
                }
            }

            else -> Unit
        }
    }
}
