/*
 * Turns one event from the movies view model into an action. A payment request starts the payment
 * activity through the result launcher with customer and key extras, while snackbar events go to
 * the error or success callbacks. It reads the event and view state when run, not when built, so
 * it sees their values at that moment.
 */
package com.talvelin.app.presentation.screens.movies

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import app.ui.SnackbarMessage

class PaymentEffect(private val paymentEvent: State<MoviesEffect?>,
                    private val context: Context,
                    private val viewState: State<MoviesViewState>,
                    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
                    private val onError: (SnackbarMessage.ErrorMessage) -> Unit,
                    private val onSuccess: (SnackbarMessage.SuccessMessage) -> Unit
) {
     suspend fun run(){
         // null, the value before any event arrives, does nothing.
         when (val e = paymentEvent.value) {
             is MoviesEffect.ShowPaymentGetaway -> {
                 // The payment activity comes with the payments part; it is named, not linked
                 val paymentIntent = Intent().setClassName(context, "com.talvelin.app.presentation.screens.payment.PaymentActivity")
                 // The receiving side looks up each value by these key strings. The customer id
                 // comes from the view state, and the other three values come from the event's
                 // data.
                 paymentIntent.putExtra(
                     "customer-id-key",
                     viewState.value.stripeCustomerId
                 )
                 paymentIntent.putExtra(
                     "client-secret-key",
                     e.data.clientSecret
                 )
                 paymentIntent.putExtra(
                     "publishable-key",
                     e.data.publishableKey
                 )
                 paymentIntent.putExtra(
                     "ephemeral-key",
                     e.data.ephemeralKey
                 )
                 // The result returns to the launcher's callback in MoviesScreen, which refreshes
                 // on RESULT_OK.
                 launcher.launch(paymentIntent)
             }

             is MoviesEffect.ShowSnackBarError -> onError(e.data)
             is MoviesEffect.ShowSnackBarSuccess -> onSuccess(e.data)
             null -> {}
         }
    }
}
