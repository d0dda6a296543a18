package app.local.model

/**
 * Savings percentages of [LocalReservationMetrics], stored as its `savings_` columns.
 */
data class ActivationState(
        val monthToDatePercent: Int,
        val yearToDatePercent: Int,
        val averageSavingsPercent: Int
)
