/*
 * Holds the three non-null strings of a payment intent as decoded from the API.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiPaymentIntent(
    val clientSecret: String,
    val ephemeralKey: String,
    val publishableKey: String
)
