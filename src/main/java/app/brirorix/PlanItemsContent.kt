/*
 * Builds one plan row for a list index. It reads the plan at that index, works out the selected,
 * sold-out and zero-price flags from the plan and state, and passes them to PlanItem along with a
 * click listener that is kept between calls.
 */
package app.brirorix

import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixState
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.PlanClickListener
import app.ui.PlanItem

class PlanItemsContent(
    private val items: List<PPlan>,
    private val state: BriroRixState,
    private val onPlanSelected: Function1<PPlan, Unit>,
    private val onContinueClick: Function1<PPlan, Unit>
) : Function4<t0.d_2, Int, j1.j_2, Int, Unit> {

    override fun invoke(inItems: t0.d_2, index: Int, composer: j1.j_2, i: Int) {
        var dirty: Int
        // dirty starts from i and gains 4 or 2 from J when i's 0xe bits are zero. It then gains 32
        // or 16 from h(index) when i's 0x70 bits are zero.
        if ((i and 0xe) == 0) {
            dirty = (if (composer.J(inItems)) 4 else 2) or i
        } else {
            dirty = i
        }
        if ((i and 0x70) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }
        // Example: i = 128, with J and h both false, gives dirty = 146. Then 146 and 0x2db is 146,
        // so the row is skipped if s() is true. With i = 0 the 128 bit is never set, so the row
        // always runs.
        if ((dirty and 0x2db) == 146 && composer.s()) {
            composer.y()
        } else {
            // index must be a valid position in items.
            val plan = items[index]
            val scopeFlags = dirty and 0xe
            val modifier = androidx.compose.foundation.layout.b_2.a(
                androidx.compose.foundation.layout.f_2.f(androidx.compose.ui.d_2.a_2.c, 1.0f),
                2.625f
            )
            val credits = plan.credits
            val selectedPlan = state.selectedPlan
            // With no selected plan the left side is null, so it matches only a plan whose
            // productId is also null. A sold-out plan is never shown as selected.
            val isSelected = selectedPlan?.productId == plan.productId && !plan.soldOut

            val isSoldOut = plan.soldOut

            // A missing subscriptionState or promotion gives false; only a discount of exactly 100
            // gives true.
            val isZeroPriceSubscription = state
                .subscriptionState?.promotion?.discount == 100

            // Remembered click handler, recreated only when the selection callback changes
            composer.e(1545115458)
            val selectionCallback = onPlanSelected
            val callbackChanged = composer.k(selectionCallback)
            var remembered = composer.f()
            // A new PlanClickListener is built when k reports the callback as changed or f returns
            // j1.j_2.a_2.a. Otherwise the stored object is reused.
            if (callbackChanged || remembered === j1.j_2.a_2.a) {
                remembered = PlanClickListener(selectionCallback)
                composer.D(remembered)
            }
            val onPlanClick = remembered as Function1<PPlan, Unit>
            composer.H()

            PlanItem(
                modifier,
                plan,
                credits,
                isSelected,
                null,
                onPlanClick,
                onContinueClick,
                isSoldOut,
                isZeroPriceSubscription,
                composer,
                scopeFlags and 0x70 or 6,
                16
            )
        }
    }
}
