/*
 * Wraps one message string, with equality and copy generated by the data class.
 */
package com.talvelin.domain.model

data class EmailVerification(
    val message: String
)
