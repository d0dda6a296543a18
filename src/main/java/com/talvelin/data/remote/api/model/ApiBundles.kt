/*
 * Wraps a response's list of bundle prices, and maps each ApiBundle field by field onto the domain
 * Bundle.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.Bundle

@Keep
data class ApiBundles(
    val prices: List<ApiBundle>
)

@Keep
fun ApiBundle.toDomain() = Bundle(
    productId = productId,
    stripeProductId = stripeProductId,
    priceId = priceId,
    stripePriceId = stripePriceId,
    price = price
)
