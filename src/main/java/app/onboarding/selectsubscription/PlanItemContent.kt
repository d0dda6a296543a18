/*
 * Draws one row of a lazy plan list. It takes plans[index] and works out selection, disabling and
 * strikethrough flags from the view state for PlanItem.
 */
package app.onboarding.selectsubscription

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PPromoCode
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState
import app.ui.PlanItem

@Composable
fun LazyItemScope.PlanItemContent(
        index: Int,
        plans: List<PPlan>,
        uiState: SelectSubscriptionViewState,
        onSelect: (PPlan) -> Unit,
        onSubscribe: (Boolean) -> Unit
) {
    // The index must be within plans, or this throws.
    val plan = plans[index]
    // Wrapper kept stable across recompositions while onSelect doesn't change
    val onPlanSelect = remember(onSelect) { { selected: PPlan -> onSelect(selected) } }
    // The 21:8 ratio makes a 420dp-wide row 160dp tall. A plan shows as selected only when its
    // productId matches the selected plan and it is not sold out. All rows are disabled while the
    // current subscription has a non-empty productId and is not CANCELED; a null or empty
    // subscription leaves them enabled.
    PlanItem(
            modifier = Modifier.fillMaxWidth().aspectRatio(21f / 8f),
            plan = plan,
            limit = plan.credits,
            isSelected = uiState.planSelected?.productId == plan.productId && !plan.soldOut,
            onPlanClick = onPlanSelect,
            onCheckedChange = onSubscribe,
            disabled =
                    uiState.actualSubscription?.productId?.isNotEmpty() == true &&
                            uiState.actualSubscription.status != PSubscriptionStatus.CANCELED,
            showStrikethrough =
                    when (val appliedPromo = uiState.appliedPromoCode) {
                        is PPromoCode.CorporatePartnership -> {
                            // Strikethrough needs a CorporatePartnership promo at exactly 100
                            // percent off; a 50 percent partnership or any other promo type gives
                            // false.
                            appliedPromo.percentOff == 100
                        }
                        else -> false
                    },
    )
}
