/*
 * Bundles a confirmation code, the CodeFormat tagging that code, and a seat string.
 */
package com.talvelin.domain.model

data class ETicketConfirmation(
    val confirmationCode: String,
    val confirmationCodeFormat: CodeFormat,
    val seat: String
)
