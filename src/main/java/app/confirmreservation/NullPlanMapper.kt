/*
 * A plan mapper that returns null for every plan given.
 */
package app.confirmreservation

import com.talvelin.app.presentation.models.PPlan

private object NullPlanMapper : (PPlan) -> Any? {
    override fun invoke(plan: PPlan): Any? = null
}
