/*
 * Wraps the API's message reply and converts it to the domain NewPassword.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.NewPassword

@Keep
data class ApiNewPassword(val message: String) {
    fun toDomain() =
        NewPassword(
            message
        )
}
