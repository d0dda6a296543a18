package com.talvelin.app.presentation.screens.payment

import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.CreateIntentResult

suspend fun confirmPayment(
    intentId: String?,
    paymentMethod: PaymentMethod,
    clientSecret: String,
    activity: PaymentActivity
): CreateIntentResult {
    // A known id has to match the payment method; on mismatch the intent completes without confirming
    return if (intentId?.isNotEmpty() == true) {
        if (intentId == paymentMethod.id) {
            try {
                CreateIntentResult.Success(clientSecret)
            } catch (e: Exception) {
                // Exceptions come back as a Failure result carrying the message instead of being
                // thrown.
                CreateIntentResult.Failure(e, e.message)
            }
        } else {
            activity.errorState = PaymentActivity.ErrorState.NOT_MATCH_ERROR
            CreateIntentResult.Success("COMPLETE_WITHOUT_CONFIRMING_INTENT")
        }
    } else {
        // Only a null id is stored. An empty id skips the match check and is not replaced.
        if (intentId == null) {
            activity.intentId = paymentMethod.id ?: ""
        }
        try {
            CreateIntentResult.Success(clientSecret)
        } catch (e: Exception) {
            CreateIntentResult.Failure(e, e.message)
        }
    }
}
