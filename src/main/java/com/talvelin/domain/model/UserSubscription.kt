/*
 * Groups the user, subscription and card states and derives a single subscribed flag from them.
 */
package com.talvelin.domain.model

import com.talvelin.domain.model.user.UserStatus

data class UserSubscription(
    val userStatus: UserStatus,
    val subscriptionStatus: SubscriptionStatus,
    val cardStatus: CardStatus
) {
    /**
     * False when the subscription is INCOMPLETE or PAST_DUE, or when the user is
     * PENDING_ACTIVATION; cardStatus plays no part.
     */
    val isSubscribed
        get() = subscriptionStatus != SubscriptionStatus.INCOMPLETE && subscriptionStatus != SubscriptionStatus.PAST_DUE && userStatus != UserStatus.PENDING_ACTIVATION
}
