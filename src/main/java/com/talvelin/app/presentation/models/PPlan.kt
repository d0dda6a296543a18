/*
 * Holds one plan's identifiers, display text, price, credits and availability flags for the
 * presentation layer.
 */
package com.talvelin.app.presentation.models

/**
 * isDefault stays null unless a caller passes it explicitly.
 */
data class PPlan(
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
    val isDefault: Boolean? = null
)
