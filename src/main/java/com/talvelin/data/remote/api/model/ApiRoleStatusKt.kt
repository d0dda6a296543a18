/*
 * Maps each API role status to the domain RoleStatus of the same name, and the exhaustive when
 * makes any new constant need its own branch.
 */
@file:JvmName("ApiRoleStatusKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.RoleStatus

@Keep
fun ApiRoleStatus.toDomain(): RoleStatus {
    return when (this) {
        ApiRoleStatus.STANDARD -> RoleStatus.STANDARD
        ApiRoleStatus.PENDING -> RoleStatus.PENDING
        ApiRoleStatus.ACTIVE -> RoleStatus.ACTIVE
        ApiRoleStatus.VIP -> RoleStatus.VIP
    }
}
