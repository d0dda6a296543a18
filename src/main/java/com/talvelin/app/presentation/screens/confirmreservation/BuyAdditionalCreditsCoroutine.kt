/*
 * Asks the reservation API for a payment intent for one plan and customer, then turns the outcome
 * into view model updates. A success becomes a payment gateway event carrying the publishable key,
 * client secret and ephemeral key. A failure becomes a snackbar event or a no-connection screen
 * status, depending on its type. The class implements the suspend `CoroutineScope.() -> Unit`
 * function type, so an instance can be passed wherever such a block is expected; `invoke` never
 * reads its scope argument.
 */
package com.talvelin.app.presentation.screens.confirmreservation

import com.talvelin.app.presentation.models.PPaymentClientSecret
import com.talvelin.app.presentation.models.PPlan
import app.ui.SnackbarMessage
import app.ui.toDisplayError
import auth.ApiUnavailableException
import auth.AuthError
import kotlinx.coroutines.CoroutineScope
import app.confirmreservation.ConfirmReservationStatus

internal class BuyAdditionalCreditsCoroutine(
    private val model: ConfirmReservationViewModel,
    private val plan: PPlan,
    private val customerId: String
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Any throwable from the API call is caught into this `Result` instead of propagating, so
        // the success branch and the failure branch below both read the same value.
        val result = model.runCatching {
            model.reservationApi.createPaymentIntent(
                plan.price,
                customerId,
                plan.stripePriceId,
                plan.stripeProductId,
                null
            )
        }

        // Runs only on success; the three intent fields are copied into the presentation model in
        // the order that `PPaymentClientSecret`'s constructor takes them.
        result.getOrNull()?.let { paymentIntent ->
            val secret = PPaymentClientSecret(
                paymentIntent.publishableKey,
                paymentIntent.clientSecret,
                paymentIntent.ephemeralKey
            )
            model.handleEvent(ConfirmReservationEvent2.ShowPaymentGateway(secret))
        }

        // Runs only on failure, so for a given `Result` exactly one of the two `let` blocks fires.
        result.exceptionOrNull()?.let { throwable ->
            when (throwable) {
                is AuthError.ServiceError -> {
                    // A service error with a null `error` shows nothing at all; a snackbar appears
                    // only when an API error body is attached. The bad-request branch below
                    // follows the same rule.
                    throwable.error?.let { apiError ->
                        model.handleEvent(
                            ConfirmReservationEvent2.ShowSnackBarError(
                                apiError.toDisplayError()
                            )
                        )
                    }
                }

                is AuthError.BadRequestError -> {
                    throwable.error?.let { apiError ->
                        model.handleEvent(
                            ConfirmReservationEvent2.ShowSnackBarError(
                                apiError.toDisplayError()
                            )
                        )
                    }
                }

                is ApiUnavailableException -> model.mutableUiState.value =
                    model.currentState().copy(status = ConfirmReservationStatus.NO_CONNECTION_ERROR)

                else -> model.handleEvent(
                    ConfirmReservationEvent2.ShowSnackBarError(SnackbarMessage.ErrorMessage())
                )
            }
        }
    }

}
