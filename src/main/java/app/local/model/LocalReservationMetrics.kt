/*
 * Pairs an integer id with an ActivationState value named savings.
 */
package app.local.model

data class LocalReservationMetrics(
        val id: Int,
        val savings: ActivationState
)
