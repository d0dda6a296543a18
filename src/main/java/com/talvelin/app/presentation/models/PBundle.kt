/*
 * Presentation-layer copy of a domain bundle, holding its product and price identifiers plus an
 * integer price.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.Bundle

data class PBundle(
    val productId: String,
    val stripeProductId: String,
    val priceId: String,
    val stripePriceId: String,
    val price: Int
)

/**
 * Copies every field across unchanged, with no conversion.
 */
fun Bundle.toPresentation() = PBundle(
    productId = productId,
    stripeProductId = stripeProductId,
    priceId = priceId,
    stripePriceId = stripePriceId,
    price = price
)
