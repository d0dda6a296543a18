/*
 * Maps domain subscription statuses one to one onto presentation statuses, and encodes a
 * presentation status as a JSON string with kotlinx.serialization's default Json instance.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.SubscriptionStatus
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun SubscriptionStatus.toPresentation(): PSubscriptionStatus {
    // This when has no else branch, so it must list every SubscriptionStatus value to compile, and
    // a new domain status needs its own branch here.
    return when (this) {
        SubscriptionStatus.TRIALING -> {
            PSubscriptionStatus.TRIALING
        }
        SubscriptionStatus.PENDING_ACTIVATION -> {
            PSubscriptionStatus.PENDING_ACTIVATION
        }
        SubscriptionStatus.INCOMPLETE_EXPIRED -> {
            PSubscriptionStatus.INCOMPLETE_EXPIRED
        }
        SubscriptionStatus.INCOMPLETE -> {
            PSubscriptionStatus.INCOMPLETE
        }
        SubscriptionStatus.UNPAID -> {
            PSubscriptionStatus.UNPAID
        }
        SubscriptionStatus.CANCELED -> {
            PSubscriptionStatus.CANCELED
        }
        SubscriptionStatus.PAST_DUE -> {
            PSubscriptionStatus.PAST_DUE
        }
        SubscriptionStatus.ACTIVE -> {
            PSubscriptionStatus.ACTIVE
        }
        SubscriptionStatus.UNKNOWN -> {
            PSubscriptionStatus.UNKNOWN
        }
    }
}

fun PSubscriptionStatus.toJson(): String {
    // The explicit type argument selects PSubscriptionStatus's serializer at compile time.
    return Json.encodeToString<PSubscriptionStatus>(this)
}
