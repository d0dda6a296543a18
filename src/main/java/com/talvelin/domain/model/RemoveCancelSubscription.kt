/*
 * Wraps one message string, compared by value as a data class.
 */
package com.talvelin.domain.model

data class RemoveCancelSubscription(val message: String)
