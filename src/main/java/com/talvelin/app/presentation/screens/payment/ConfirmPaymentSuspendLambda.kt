package com.talvelin.app.presentation.screens.payment

import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.a_2

suspend fun confirmPayment(
    intentId: String?,
    paymentMethod: PaymentMethod,
    clientSecret: String,
    activity: PaymentActivity
): a_2 {
    // A known id has to match the payment method; on mismatch the intent completes without confirming
    return if (intentId?.isNotEmpty() == true) {
        if (intentId == paymentMethod.b) {
            try {
                a_2.b_2(clientSecret)
            } catch (e: Exception) {
                // Exceptions come back as an a_3 result carrying the message instead of being
                // thrown.
                a_2.a_3(e.message, e)
            }
        } else {
            activity.errorState = PaymentActivity.ErrorState.NOT_MATCH_ERROR
            a_2.b_2("COMPLETE_WITHOUT_CONFIRMING_INTENT")
        }
    } else {
        // Only a null id is stored. An empty id skips the match check and is not replaced.
        if (intentId == null) {
            activity.intentId = paymentMethod.b ?: ""
        }
        try {
            a_2.b_2(clientSecret)
        } catch (e: Exception) {
            a_2.a_3(e.message, e)
        }
    }
}
