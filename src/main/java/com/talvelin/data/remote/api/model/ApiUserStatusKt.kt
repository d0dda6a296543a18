/*
 * Maps each API user status to the domain UserStatus of the same name; only UNKNOWN reaches the
 * else branch, and any constant added without its own case would also become UserStatus.UNKNOWN.
 */
@file:JvmName("ApiUserStatusKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.user.UserStatus

@Keep
fun ApiUserStatus.toDomain(): UserStatus = when (this) {
    ApiUserStatus.PENDING -> UserStatus.PENDING
    ApiUserStatus.PENDING_ACTIVATION -> UserStatus.PENDING_ACTIVATION
    ApiUserStatus.ACTIVE -> UserStatus.ACTIVE
    ApiUserStatus.PAST_DUE -> UserStatus.PAST_DUE
    ApiUserStatus.CANCELED -> UserStatus.CANCELED
    ApiUserStatus.CANCELED_PAST_DUE -> UserStatus.CANCELED_PAST_DUE
    else -> UserStatus.UNKNOWN
}
