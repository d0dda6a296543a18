/*
 * Turns a grid index into keyMapper applied to the plan at that index. The index must be within
 * plans.
 */
package app.credits

import com.talvelin.app.presentation.models.PPlan

class PlanItemLookup(
    private val plans: List<PPlan>,
    private val keyMapper: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return keyMapper(plans[index])
    }
}
