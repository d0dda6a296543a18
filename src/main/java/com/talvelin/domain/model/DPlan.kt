/*
 * Immutable plan record pairing internal ids with Stripe product and price ids, plus price and
 * credits.
 */
package com.talvelin.domain.model

/**
 * Only billingCyclesCount and isDefault may be null.
 */
data class DPlan(
    val productId: String,
    val stripeProductId: String,
    val stripePriceId: String,
    val priceId: String,
    val name: String,
    val description: String,
    val price: Int,
    val soldOut: Boolean,
    val credits: Int,
    val limited: Boolean,
    val billingCyclesCount: Int?,
    val isDefault: Boolean?
)
