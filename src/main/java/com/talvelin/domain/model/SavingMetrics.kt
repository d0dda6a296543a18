/*
 * Holds three integer savings percentages, all defaulting to zero.
 */
package com.talvelin.domain.model

data class SavingMetrics(
    val monthToDatePercent: Int = 0,
    val yearToDatePercent: Int = 0,
    val averageSavingsPercent: Int = 0
)
