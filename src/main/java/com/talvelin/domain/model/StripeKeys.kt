/*
 * Groups three Stripe key strings: the publishable key, client secret and ephemeral key.
 */
package com.talvelin.domain.model

data class StripeKeys(
    val publishableKey: String,
    val clientSecret: String,
    val ephemeralKey: String

)
