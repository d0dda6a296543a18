/*
 * Wraps a user id from the API and maps it to UserDetails.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.UserDetails

@Keep
data class ApiUserDetails(
    val id: String
) {
    fun toDomain() = UserDetails(id)
}
