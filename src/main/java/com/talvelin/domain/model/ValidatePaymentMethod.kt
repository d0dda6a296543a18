/*
 * Pairs a nullable eligibility flag with a nullable promocode string.
 */
package com.talvelin.domain.model

data class ValidatePaymentMethod(
    val eligible: Boolean?,
    val promocode: String?
)
