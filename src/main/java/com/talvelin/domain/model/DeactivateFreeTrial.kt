/*
 * Holds only a subscription id, the same shape as DeactivateFreeTrialRequest but a distinct type.
 */
package com.talvelin.domain.model

data class DeactivateFreeTrial (
    val subscriptionId: String
)
