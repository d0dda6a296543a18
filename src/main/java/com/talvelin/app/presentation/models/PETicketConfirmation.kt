/*
 * Presentation form of an e-ticket confirmation, deriving the code's display ratio and visibility
 * from its format.
 */
package com.talvelin.app.presentation.models

import com.talvelin.app.presentation.models.location.PCodeFormat
import com.talvelin.app.presentation.models.location.toPresentation
import com.talvelin.domain.model.ETicketConfirmation

data class PETicketConfirmation(
    val confirmationCode: String,
    val confirmationCodeFormat: PCodeFormat,
    val seat: String?
) {

    val aspectRatio: Float
        get() = when (confirmationCodeFormat) {
            // A barcode gets ratio 3.5, and every other format gets 1.
            PCodeFormat.BARCODE -> 3.5f
            else -> 1f
        }

    val showBarcode: Boolean
        get() = when (confirmationCodeFormat) {
            // Only these two formats hide the code; any other format shows it.
            PCodeFormat.NONE, PCodeFormat.UNKNOWN -> false
            else -> true
        }
}

fun ETicketConfirmation.toPresentation() = PETicketConfirmation(
    confirmationCode = confirmationCode,
    confirmationCodeFormat = confirmationCodeFormat.toPresentation(),
    seat = seat
)
