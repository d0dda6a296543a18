/*
 * Wraps savings figures as the single metric carried beside a reservation list.
 */
package com.talvelin.domain.model

data class ReservationMetrics(
    val savings: SavingMetrics
)
