/*
 * Pairs a subscription status with a user status, and decides whether to offer subscribing.
 */
package com.talvelin.domain.model

import com.talvelin.domain.model.user.UserStatus

data class Subscription(
    val subscriptionStatus: SubscriptionStatus,
    val userStatus: UserStatus
) {
    /**
     * Returns false for ACTIVE, INCOMPLETE, PAST_DUE or TRIALING and true for any other status;
     * userStatus is never read.
     */
    fun showSubscribe(): Boolean = when (subscriptionStatus) {
        SubscriptionStatus.ACTIVE -> false
        SubscriptionStatus.INCOMPLETE -> false
        SubscriptionStatus.PAST_DUE -> false
        SubscriptionStatus.TRIALING -> false
        else -> true
    }
}
