/*
 * Converts the validation answer to the domain ValidatePaymentMethod, passing null fields through
 * as they are rather than substituting defaults.
 */
@file:JvmName("ApiValidatePaymentMethodKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ValidatePaymentMethod

@Keep
fun ApiValidatePaymentMethod.toDomain(): ValidatePaymentMethod {
    return ValidatePaymentMethod(eligible, promocode)
}
