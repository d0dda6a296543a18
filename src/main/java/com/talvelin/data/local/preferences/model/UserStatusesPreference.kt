/*
 * Groups a user's three domain statuses into one Moshi-mapped object.
 */
package com.talvelin.data.local.preferences.model

import androidx.annotation.Keep
import com.talvelin.domain.model.CardStatus
import com.talvelin.domain.model.SubscriptionStatus
import com.talvelin.domain.model.user.UserStatus
import com.squareup.moshi.Json

/**
 * All three fields are non-null and have no defaults, so each must be supplied.
 */
@Keep
data class UserStatusesPreference(
    @Json(name = "userStatus") val userStatus: UserStatus,
    @Json(name = "subscriptionStatus") val subscriptionStatus: SubscriptionStatus,
    @Json(name = "cardStatus") val cardStatus: CardStatus,
)
