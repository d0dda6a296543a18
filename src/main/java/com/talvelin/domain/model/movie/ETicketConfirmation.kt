/*
 * Pairs a confirmation code and its CodeFormat with a seat string.
 */
package com.talvelin.domain.model.movie

import com.talvelin.domain.model.CodeFormat

data class ETicketConfirmation(
    val confirmationCode: String,
    val confirmationCodeFormat: CodeFormat,
    val seat: String
)
