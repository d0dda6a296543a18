/*
 * Lists the plans whose credits, added to the account's, reach a required amount.
 */
package app.subscription

import app.repository.PlanRepository
import com.talvelin.domain.model.DPlan

class EligiblePlansFetcher(
    val plansRepository: PlanRepository,
    val userAccountSource: GetUserAccount,
) {
    suspend fun loadEligiblePlans(creditsRequired: Int): List<DPlan> {
        val plans = plansRepository.getPlans()
        val account = userAccountSource.invoke()
        val credits = account.credits
        // More credits than required yields an empty list. Equal credits still filter.
        if (creditsRequired < credits) {
            return emptyList()
        }
        // For example, 10 required with 4 held keeps plans with 6 or more credits.
        return plans.filter { it.credits + credits >= creditsRequired }
    }
}
