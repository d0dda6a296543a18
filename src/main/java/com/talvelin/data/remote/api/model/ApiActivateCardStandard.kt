/*
 * Holds a card-activation reply message and copies it unchanged into the domain
 * ActivateCardStandard.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.ActivateCardStandard

@Keep
data class ApiActivateCardStandard(
    val message: String
) {
    fun toDomain() = ActivateCardStandard(
        message = message
    )
}
