/*
 * Wraps amount, customer, currency and metadata of any type T in one request.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class PaymentIntentRequest<T>(
    val amount: Double,
    val customer: String,
    val currency: String,
    val metadata: T
)
