/*
 * Wraps one subscription id; requests with equal ids are equal.
 */
package com.talvelin.domain.model

data class RemoveCancelSubscriptionRequest(val subscriptionId: String)
