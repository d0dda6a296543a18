package plans

import app.repository.PlanRepository

/**
 * Gives the view models the plan repository it was built over.
 */
class PlansHolder(val planRepository: PlanRepository)
