/*
 * Request body carrying a single subscription ID string for cancellation.
 */
package com.talvelin.data.remote.api.request

data class CancelSubscriptionRequest(
    val subscriptionId: String
)
