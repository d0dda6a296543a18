/*
 * Request body carrying one subscription ID string to deactivate a free trial.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class DeactivateFreeTrialRequest(
    val subscriptionId: String
)
