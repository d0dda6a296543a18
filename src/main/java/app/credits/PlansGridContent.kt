/*
 * Fills a lazy grid with a full-width header, then, only when there are additional plans, a
 * full-width title and one cell per plan. Every plan cell gets the same state and onPlanSelected
 * callback.
 */
package app.credits

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.talvelin.app.presentation.models.PPlan

fun LazyGridScope.PlansGridContent(
    state: CreditsUIState,
    contentPadding: PaddingValues,
    onPlanSelected: (PPlan) -> Unit
) {
    item(span = FullSpanItemBuilder) {
        PlanHeaderItem(state, contentPadding)
    }

    // With an empty additionalPlans list, the grid shows only the header item.
    if (state.additionalPlans.isNotEmpty()) {
        item(span = FullSpanItemBuilderAlt) {
            Text("Creditos Adicionales:", style = MaterialTheme.typography.headlineMedium)
        }

        val plans = state.additionalPlans
        // Each plan cell gets its content type through PlanItemLookup and NullItemMapper. For
        // example, index 0 looks up plans[0], maps it to null, and so every cell shares the
        // content type null.
        items(
            count = plans.size,
            contentType = PlanItemLookup(plans, NullItemMapper)
        ) {
            PlanItemContent(plans, state, onPlanSelected, it)
        }
    }
}
