package app.ui

import com.talvelin.app.presentation.models.PPlan

// Default click handler that ignores the plan.
val EmptyPlanHandler: (PPlan) -> Unit = {
}
