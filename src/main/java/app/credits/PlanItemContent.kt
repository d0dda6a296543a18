/*
 * Renders one additional plan as a grid cell. It picks the plan by index, marks it selected by
 * product id, and attaches a remembered click handler.
 */
package app.credits

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.PlanItem
import com.talvelin.app.presentation.models.PPlan

@Composable
fun LazyGridItemScope.PlanItemContent(
    plans: List<PPlan>,
    state: CreditsUIState,
    onPlanSelected: (PPlan) -> Unit,
    index: Int
) {
    // The index must be within plans, or the list access throws.
    val plan = plans[index]
    // Plans are matched by productId, not by identity, so a null planSelected leaves every item
    // unselected. The result is passed to PlanItem as its enabled flag.
    val isSelected = state.planSelected?.productId == plan.productId
    PlanItem(
        modifier = Modifier.aspectRatio(1.2f),
        plan = plan,
        enabled = isSelected,
        onClick = remember(onPlanSelected, plan) { PlanClickHandler(onPlanSelected, plan) }
    )
}
