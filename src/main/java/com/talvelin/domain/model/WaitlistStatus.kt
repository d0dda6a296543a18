/*
 * Lists the waitlist states, each carrying a status string identical to its constant name.
 */
package com.talvelin.domain.model

enum class WaitlistStatus(val status: String) {
    PENDING("PENDING"),
    INVITED("INVITED"),
    REDEEMED("REDEEMED"),
    NOT_REGISTERED("NOT_REGISTERED"),
    WAITLIST("WAITLIST"),
    UNKNOWN("UNKNOWN"),
}
