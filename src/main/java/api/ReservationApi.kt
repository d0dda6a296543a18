package api

import app.repository.PlanRepository

/**
 * Holds the plan repository that payment intents for extra credits go through.
 */
class ReservationApi(val planRepository: PlanRepository)
