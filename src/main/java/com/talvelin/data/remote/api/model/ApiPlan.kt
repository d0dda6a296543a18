/*
 * Holds the list of price plans, already typed as domain DPlan objects.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.DPlan

@Keep
data class ApiPlan(
    val prices: List<DPlan>
)
