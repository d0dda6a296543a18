package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.SignInUser

@Keep
data class ApiUserResponse(
    val id: String,
    val stripeCustomerId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val authToken: String,
    val oneDeviceId: String,
    val deviceUuid: String,
    val credits: Int,
    val status: ApiUserStatus,
    val role: ApiRoleStatus
) {
    /**
     * Arguments are passed by position, so their order must match SignInUser's constructor
     * parameters.
     */
    fun toDomain(): SignInUser = SignInUser(
        id,
        stripeCustomerId,
        email,
        firstName,
        lastName,
        authToken,
        oneDeviceId,
        deviceUuid,
        credits,
        status.toDomain(),
        role.toDomain()
    )
}
