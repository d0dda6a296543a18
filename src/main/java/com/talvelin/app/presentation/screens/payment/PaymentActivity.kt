/*
 * Runs one Stripe PaymentSheet payment. onCreate reads the publishable key, client secret,
 * ephemeral key and customer id from the launching intent, initialises PaymentConfiguration and
 * presents the sheet for the payment intent. The sheet reports back through onPaymentSheetResult,
 * which turns cancel, failure and completion into activity results and finishes the activity in
 * every case. Missing values are only logged: a blank publishable key finishes the activity at
 * once, while a blank customer id, secret or ephemeral key returns with the activity left open and
 * no sheet shown.
 */
package com.talvelin.app.presentation.screens.payment

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import androidx.compose.ui.graphics.Color

import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.PaymentConfiguration

import app.theme.AppColors

class PaymentActivity : AppCompatActivity() {

    lateinit var paymentSheet: PaymentSheet

    // Set by confirmPayment: the payment method's intent id, and a mismatch seen on confirming
    var intentId: String? = null
    var errorState: ErrorState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the intent extras
        val publishableKey = intent.getStringExtra("publishable-key")
        val clientSecret = intent.getStringExtra("client-secret-key")
        val ephemeralKey = intent.getStringExtra("ephemeral-key")
        val customerId = intent.getStringExtra("customer-id-key")

        if (publishableKey.isNullOrBlank()) {
            Log.d("Reelhouse", "PaymentActivity: publishableKey not found")
            finish()
        } else {
            // PaymentSheet must be constructed during onCreate because it registers for activity
            // results, so it is built here before the remaining checks.
            paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)

            PaymentConfiguration.init(this, publishableKey)

            if (customerId.isNullOrBlank()) {
                Log.d("Reelhouse", "PaymentActivity: customerId not found")
                return
            }

            if (clientSecret.isNullOrBlank()) {
                Log.d("Reelhouse", "PaymentActivity: clientSecret not found")
                return
            }

            if (ephemeralKey.isNullOrBlank()) {
                Log.d("Reelhouse", "PaymentActivity: ephemeralKey not found")
                return
            }

            // Light and dark modes use the same palette, so the sheet looks the same under either
            // system theme.
            paymentSheet.presentWithPaymentIntent(clientSecret, PaymentSheet.Configuration("Reelhouse", customer = PaymentSheet.CustomerConfiguration(customerId, ephemeralKey), appearance = PaymentSheet.Appearance(colorsLight = appearanceColors, colorsDark = appearanceColors)))
        }
    }

    private fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        // Canceled finishes without calling setResult, so the caller receives RESULT_CANCELED.
        // Completed returns RESULT_OK with errorState's name, for example NOT_MATCH_ERROR, or a
        // null extra when no mismatch was recorded.
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled -> finish()
            is PaymentSheetResult.Failed -> {
                Log.d("Reelhouse", paymentSheetResult.error.toString())
                // Result code 2 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so callers can
                // tell failure apart from cancellation.
                setResult(2)
                finish()
            }
            is PaymentSheetResult.Completed -> {
                // The screens read a card mismatch from this extra
                setResult(RESULT_OK, Intent().putExtra("error-payment", errorState?.name))
                finish()
            }
        }
    }

    enum class ErrorState { NOT_MATCH_ERROR }

    companion object {
        /**
         * The arguments are positional, so their order must match the parameters of the
         * PaymentSheet.Colors constructor, and reordering them would silently swap colours.
         */
        val appearanceColors = PaymentSheet.Colors(
            AppColors.Primary,
            AppColors.Surface,
            AppColors.Surface,
            AppColors.Border,
            AppColors.Divider,
            Color.White,
            Color.White,
            AppColors.Placeholder,
            Color.White,
            AppColors.Icon,
            AppColors.Error
        )
    }
}
