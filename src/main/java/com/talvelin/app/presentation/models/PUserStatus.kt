/*
 * Mirrors the domain user status as a presentation enum whose value string equals each constant's
 * name, and converts between them one to one.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.user.UserStatus

enum class PUserStatus(val value: String) {
    PENDING("PENDING"),
    PENDING_ACTIVATION("PENDING_ACTIVATION"),
    ACTIVE("ACTIVE"),
    PAST_DUE("PAST_DUE"),
    CANCELED("CANCELED"),
    CANCELED_PAST_DUE("CANCELED_PAST_DUE"),
    UNKNOWN("UNKNOWN")
}

fun UserStatus.toPresentation(): PUserStatus {
    // The when has no else branch, so a new domain status stops compilation until it is mapped
    // here.
    return when (this) {
        UserStatus.PENDING -> PUserStatus.PENDING
        UserStatus.PENDING_ACTIVATION -> PUserStatus.PENDING_ACTIVATION
        UserStatus.ACTIVE -> PUserStatus.ACTIVE
        UserStatus.PAST_DUE -> PUserStatus.PAST_DUE
        UserStatus.CANCELED -> PUserStatus.CANCELED
        UserStatus.CANCELED_PAST_DUE -> PUserStatus.CANCELED_PAST_DUE
        UserStatus.UNKNOWN -> PUserStatus.UNKNOWN
    }
}
