/*
 * Subscription statuses serializable with kotlinx.serialization, which by default writes each one
 * as its constant name.
 */
package com.talvelin.app.presentation.models

import kotlinx.serialization.Serializable

@Serializable
enum class PSubscriptionStatus {
    TRIALING,
    PENDING_ACTIVATION,
    INCOMPLETE_EXPIRED,
    INCOMPLETE,
    UNPAID,
    CANCELED,
    PAST_DUE,
    ACTIVE,
    UNKNOWN
}
