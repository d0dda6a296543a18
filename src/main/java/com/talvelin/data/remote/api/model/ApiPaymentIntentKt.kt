/*
 * Copies each ApiPaymentIntent field by name into the domain PaymentIntent, with no conversion or
 * checks.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.PaymentIntent

@Keep
fun ApiPaymentIntent.toDomain(): PaymentIntent {
    return PaymentIntent(
        clientSecret = this.clientSecret,
        ephemeralKey = this.ephemeralKey,
        publishableKey = this.publishableKey
    )
}
