/*
 * Lists the user account states; each constant carries a status string identical to its own name.
 */
package com.talvelin.domain.model.user

enum class UserStatus(val status: String) {
    PENDING("PENDING"),
    PENDING_ACTIVATION("PENDING_ACTIVATION"),
    ACTIVE("ACTIVE"),
    PAST_DUE("PAST_DUE"),
    CANCELED("CANCELED"),
    CANCELED_PAST_DUE("CANCELED_PAST_DUE"),
    UNKNOWN("UNKNOWN")
}
