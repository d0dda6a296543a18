/*
 * Holds three whole-number savings percentages from the API and copies them, in the same order,
 * into the domain SavingMetrics.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.SavingMetrics

@Keep
data class ApiSavingMetrics(
    val monthToDatePercent: Int,
    val yearToDatePercent: Int,
    val averageSavingsPercent: Int
) {
    fun toDomain(): SavingMetrics = SavingMetrics(
        monthToDatePercent,
        yearToDatePercent,
        averageSavingsPercent
    )
}
