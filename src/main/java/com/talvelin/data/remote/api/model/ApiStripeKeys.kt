/*
 * Carries three Stripe key strings, copied unchanged into domain StripeKeys.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.StripeKeys

@Keep
data class ApiStripeKeys(
    val ephemeralKey: String,
    val clientSecret: String,
    val publishableKey: String
) {
    /**
     * Named arguments keep the three same-typed strings from being swapped.
     */
    fun toDomain() = StripeKeys(
        ephemeralKey = ephemeralKey,
        clientSecret = clientSecret,
        publishableKey = publishableKey
    )
}
