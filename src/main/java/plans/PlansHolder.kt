/*
 * Exposes the injected PlanRepository twice, as repository and as planRepository, and both return
 * the same instance.
 */
package plans

import app.repository.PlanRepository

/**
 * Gives the view models the plan repository, for the plans on offer and their payment intents.
 */
class PlansHolder(val repository: PlanRepository) {
    val planRepository: PlanRepository
        get() = repository
}
