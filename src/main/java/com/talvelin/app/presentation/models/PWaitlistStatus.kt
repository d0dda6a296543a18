/*
 * Converts the domain waitlist status into a sealed set of singleton objects for the presentation
 * layer, with one object for each domain constant.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.WaitlistStatus

fun WaitlistStatus.toPresentation(): PWaitlistStatus {
    return when (this) {
        WaitlistStatus.PENDING -> PWaitlistStatus.Pending
        WaitlistStatus.INVITED -> PWaitlistStatus.Invited
        WaitlistStatus.REDEEMED -> PWaitlistStatus.Redeemed
        WaitlistStatus.NOT_REGISTERED -> PWaitlistStatus.NotRegistered
        WaitlistStatus.WAITLIST -> PWaitlistStatus.Waitlist
        WaitlistStatus.UNKNOWN -> PWaitlistStatus.Unknown
    }
}

/**
 * Data objects give each state a readable toString, and the sealed parent lets callers match them
 * exhaustively with when.
 */
sealed class PWaitlistStatus {
    data object Pending : PWaitlistStatus()
    data object Invited : PWaitlistStatus()
    data object Redeemed : PWaitlistStatus()
    data object Waitlist : PWaitlistStatus()
    data object NotRegistered : PWaitlistStatus()
    data object Unknown : PWaitlistStatus()
}
