/*
 * Request body with a required new Stripe price ID and a nullable Stripe subscription ID.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class BriroRixRequest(
    val stripeSubscriptionId: String?,
    val newStripePriceId: String
)
