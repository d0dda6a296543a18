/*
 * getAll yields a single metrics object or null; insert writes one.
 */
package app.data.dao

import app.local.model.LocalReservationMetrics

interface MetricsDao {
    suspend fun getAll(): LocalReservationMetrics?

    suspend fun insert(localReservationMetrics: LocalReservationMetrics)
}
