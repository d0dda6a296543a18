/*
 * Request body carrying both the current and the new password strings.
 */
package com.talvelin.data.remote.api.request

data class ChangePasswordRequest(
    val currentPassword: String,
    val newPassword: String,
)
