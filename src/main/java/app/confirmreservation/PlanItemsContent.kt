/*
 * Renders one plan of a lazy list, chosen by index. The item is marked selected when its productId
 * equals that of the plan selected in the UI state. A click passes that plan to the selection
 * callback, which decides what changes.
 */
package app.confirmreservation

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.models.PPlan
import app.ui.PlanItem

private class PlanItemsContent(
    private val plans: List<PPlan>,
    private val uiState: ConfirmReservationUIState,
    private val onPlanSelected: (PPlan) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within the plans list, otherwise this throws.
        val plan = plans[index]
        // A fixed 1.2 width-to-height ratio gives every plan tile the same shape.
        PlanItem(
            modifier = Modifier.aspectRatio(1.2f),
            plan = plan,
            selected = uiState.planSelected?.productId == plan.productId,
            onClick = { onPlanSelected(plan) },
        )
    }
}
