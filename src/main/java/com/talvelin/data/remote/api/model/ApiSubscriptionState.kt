/*
 * Wraps an optional subscription and converts it to a domain SubscriptionState.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.SubscriptionState

@Keep
data class ApiSubscriptionState(
    val subscription: ApiSubscriptionStateValues?,
) {
    /**
     * A null subscription skips conversion and stays null.
     */
    fun toDomain() = SubscriptionState(subscription = subscription?.toDomain())
}
