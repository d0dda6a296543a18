/*
 * Holds the API's payment-method validation answer; either field may be null.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiValidatePaymentMethod(
    val eligible: Boolean?,
    val promocode: String?
)
