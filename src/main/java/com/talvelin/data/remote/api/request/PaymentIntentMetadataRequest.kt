/*
 * Holds Stripe price and product ids plus an optional, nullable promotion code id.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class PaymentIntentMetadataRequest(
    val stripePriceId: String,
    val stripeProductId: String,
    val stripePromotionCodeId: String?
)
