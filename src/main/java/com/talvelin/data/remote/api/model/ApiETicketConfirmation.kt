/*
 * Holds a confirmation code, its format and a seat from the API, with two converters that target
 * two distinct domain ETicketConfirmation classes of the same shape.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.ETicketConfirmation

@Keep
data class ApiETicketConfirmation(
    val confirmationCode: String,
    val confirmationCodeFormat: ApiCodeFormat,
    val seat: String
) {
    fun toDomain(): ETicketConfirmation {
        // The format goes through the ApiCodeFormat extension, so an unrecognised format string
        // ends up as CodeFormat.UNKNOWN.
        return ETicketConfirmation(confirmationCode, confirmationCodeFormat.toDomain(), seat)
    }

    // Maps to the ETicketConfirmation model in the top-level domain package
    fun toDomain2(): com.talvelin.domain.model.ETicketConfirmation {
        return com.talvelin.domain.model.ETicketConfirmation(
            confirmationCode,
            confirmationCodeFormat.toDomain(),
            seat
        )
    }
}
