/*
 * Wraps a single, immutable message string; the class holds nothing else.
 */
package com.talvelin.domain.model

data class UserRetryPayment(
    val message: String
)
