package app.telviria

import app.ui.toDisplayError
import app.ui.toFallbackError
import com.talvelin.app.presentation.models.PBundle
import com.talvelin.app.presentation.models.PPaymentClientSecret
import com.talvelin.app.presentation.screens.account.telviria.TelviRiaViewModel
import auth.AuthError
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a payment intent for [giftBundle] and posts either the payment sheet data or a snackbar error.
 */
internal suspend fun createPaymentIntentCoroutine(
    viewModel: TelviRiaViewModel,
    giftBundle: PBundle,
    customerId: String,
    scope: CoroutineScope,
) {
    // The with block gives access to the payment repository, getState and sendEvent on the view
    // model.
    with(viewModel) {
        runCatching {
            // Email and message are read from the state at call time, not when the bundle was
            // chosen; they go out as the gift's recipient and message.
            analyticsTracker.paymentRepository.createPaymentIntent(
                giftBundle.price,
                customerId,
                giftBundle.stripePriceId,
                giftBundle.stripeProductId,
                getState().email,
                getState().message.orEmpty()
            )
        }.onSuccess {
            // startPaymentFlow is true whenever the client secret contains "pi" anywhere.
            sendEvent(
                TelviRiaEvent.ShowPaymentGetaway(
                    PPaymentClientSecret(it.publishableKey, it.clientSecret, it.ephemeralKey),
                    it.clientSecret.contains("pi")
                )
            )
        }.onFailure { apiFailure ->
            if (apiFailure is AuthError.ServiceError) {
                // A ServiceError without an error payload posts nothing. Failures of any other
                // type are dropped without a snackbar.
                apiFailure.error?.let {
                    sendEvent(TelviRiaEvent.ShowSnackBarError(it.toDisplayError()))
                }

            } else if (apiFailure is AuthError.BadRequestError) {
                // Bad requests use the fallback mapping instead of the display mapping.
                apiFailure.error?.let {
                    sendEvent(TelviRiaEvent.ShowSnackBarError(it.toFallbackError()))
                }
            }
        }
    }
}
