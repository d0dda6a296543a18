package app.confirmreservation

import com.talvelin.app.presentation.models.PPlan

// Resolves a list index to the mapped value of the plan at that position.
private class PlanListMapper(
    private val plans: List<PPlan>,
    private val mapper: (PPlan) -> Any?,
) : (Int) -> Any? {
    /**
     * An index outside plans throws IndexOutOfBoundsException, with no bounds check.
     */
    override fun invoke(index: Int): Any? = mapper(plans[index])
}
