/*
 * Holds Stripe price and product ids, a recipient email and an optional, nullable gift message.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class GiftPaymentIntentMetadataRequest(
    val stripePriceId: String,
    val stripeProductId: String,
    val recipientEmail: String,
    val giftMessage: String?
)
