package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.UserSubscription

@Keep
data class ApiUserSubscription(
    val userStatus: ApiUserStatus,
    val subscriptionStatus: ApiSubscriptionStatus,
    val cardStatus: ApiCardStatus
) {
    fun toDomain(): UserSubscription {
        return UserSubscription(
            userStatus.toDomain(),
            subscriptionStatus.toDomain(),
            cardStatus.toDomain()
        )
    }
}
