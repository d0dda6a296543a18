/*
 * Asks the payment repository for a payment intent priced from the selected plan, then turns the
 * result into one event for the screen. On success it sends the keys that open the payment
 * gateway. On failure, only the two auth error kinds with a non-null error send a snackbar event.
 * Any other exception sends no event.
 */
package app.credits

import app.ui.toDisplayError
import app.ui.toFallbackError
import auth.AuthError
import com.talvelin.app.presentation.models.PPaymentClientSecret
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel

suspend fun CreditsViewModel.buyAdditionalCredits(plan: PPlan, customerId: String) {
    runCatching {
        // No coupon applies to extra credits.
        paymentRepository.planRepository.createPlanPaymentIntent(
            plan.price.toDouble(),
            customerId,
            plan.stripePriceId,
            plan.stripeProductId,
            null
        )
    }.onSuccess {
        // The three keys from the intent result are copied in this order: publishable key, client
        // secret, ephemeral key.
        val clientSecret = PPaymentClientSecret(
            it.publishableKey,
            it.clientSecret,
            it.ephemeralKey
        )
        sendEvent(PaymentEvent.ShowPaymentGetaway(clientSecret))
    }.onFailure {
        // A service error goes through the fallback mapping, while a bad request shows its own
        // display message; a null error sends nothing in either case.
        if (it is AuthError.ServiceError) {
            it.error?.let {
                sendEvent(PaymentEvent.ShowSnackBarError(it.toFallbackError()))
            }
        } else if (it is AuthError.BadRequestError) {
            it.error?.let {
                sendEvent(PaymentEvent.ShowSnackBarError(it.toDisplayError()))
            }
        }
    }
}
