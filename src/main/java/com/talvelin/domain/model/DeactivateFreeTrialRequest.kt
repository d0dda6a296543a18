/*
 * Carries a single subscriptionId, kept as a separate type from DeactivateFreeTrial.
 */
package com.talvelin.domain.model

data class DeactivateFreeTrialRequest (
    val subscriptionId: String
)
