/*
 * Holds the signed-in user's identifiers, auth token, device ids, credit count, status and role in
 * one immutable value.
 */
package com.talvelin.domain.model

import com.talvelin.domain.model.user.UserStatus

data class SignInUser(
    val id: String,
    val stripeCustomerId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val authToken: String,
    val oneDeviceId: String,
    val deviceUuid: String,
    val credits: Int,
    val status: UserStatus,
    val role: RoleStatus
)
