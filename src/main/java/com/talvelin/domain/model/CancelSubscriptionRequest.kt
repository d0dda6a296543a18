/*
 * Wraps the id of the subscription to cancel, as a plain string.
 */
package com.talvelin.domain.model

data class CancelSubscriptionRequest(val subscriptionId: String)
