/*
 * Bundles the client secret, ephemeral key and publishable key as one read-only value.
 */
package com.talvelin.domain.model

data class PaymentIntent(
    val clientSecret: String,
    val ephemeralKey: String,
    val publishableKey: String
)
