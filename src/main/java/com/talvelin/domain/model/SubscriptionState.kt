/*
 * Wraps a single subscription-values field, which may be null.
 */
package com.talvelin.domain.model

data class SubscriptionState(
    val subscription: SubscriptionStateValues?
)
