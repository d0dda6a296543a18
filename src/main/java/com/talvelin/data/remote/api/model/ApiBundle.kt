/*
 * Holds one purchasable bundle's product and price identifier pairs and its integer price.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiBundle(
    val productId: String,
    val stripeProductId: String,
    val priceId: String,
    val stripePriceId: String,
    val price: Int
)
