/*
 * Adds the plan list to a LazyColumn: a promotion card when both the subscription promotion and
 * the current plan exist, a body line only when the message has text, then one row per plan. Rows
 * are compared by productId to mark the selected one.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.talvelin.app.presentation.models.PPlan
import app.ui.PlanItem

fun LazyListScope.PlanListContent(
    planState: BriroRixUiState,
    onPlanSelected: (PPlan) -> Unit,
    onRollOverChanged: (Boolean) -> Unit
) {
    // Both checks protect the !! reads in PromotionCardItem and PromotionBodyItem.
    if (planState.subscription?.promotion != null && planState.plan != null) {
        item { PromotionCardItem(planState) }
        if (!planState.subscription.promotion.bodyMessage.isNullOrEmpty()) {
            item { PromotionBodyItem(planState) }
        }
    }

    items(
        items = planState.plans
    ) { plan ->
        PlanItem(
            plan = plan,
            limit = plan.credits,
            isSelected = plan.productId == planState.planSelected?.productId,
            onPlanClick = onPlanSelected,
            onCheckedChange = onRollOverChanged
        )
    }
}
