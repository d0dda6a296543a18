package com.talvelin.domain.model

import java.util.Locale

/**
 * Sub status values.
 */
enum class SubscriptionStatus {
    TRIALING, ACTIVE, INCOMPLETE, INCOMPLETE_EXPIRED, PAST_DUE, CANCELED, UNPAID, PENDING_ACTIVATION, UNKNOWN;

    companion object {
        // Case-insensitive lookup; falls back to UNKNOWN when nothing matches
        fun getByName(name: String): SubscriptionStatus {
            var result = UNKNOWN
            for (e in values()) {
                // Locale.ROOT keeps case mapping the same under every device locale. Underscores
                // must match, so "past_due" gives PAST_DUE while "past-due" gives UNKNOWN.
                if (e.name.uppercase(Locale.ROOT) == name.uppercase(Locale.ROOT)) {
                    result = e
                }
            }
            return result
        }
    }
}
