/*
 * Fills a lazy list with the subscription-selection rows from one view-state snapshot whenever it
 * is invoked with a LazyListScope. Rows come in a fixed order. First come promo-code header items
 * chosen by the applied code's type, then one row per entry in state.plans, then a gift-card
 * balance line when a plan is selected. The plan-select and toggle callbacks go unchanged to every
 * plan row, and the state is only read.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.extensions.formatShortDate
import app.onboarding.selectsubscription.PlanItemContent
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PPromoCode
import app.ui.FreeTrialSummary
import app.ui.PlanPricing

internal class PlansLazyListContent(
    private val state: SelectSubscriptionViewState,
    private val onSelectPlan: (PPlan) -> Unit,
    private val onToggle: (Boolean) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {

        val promoCode = state.appliedPromoCode
        val plan = state.planSelected

        // A free-trial code adds two items: a summary card with its credits and short expiry date,
        // and a centred line that formats that same date into the pick-up string.
        if (promoCode is PPromoCode.FreeTrial) {
            listScope.item {
                FreeTrialSummary(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.625f), promoCode.credits, false, promoCode.expiryDate.formatShortDate()
                )
            }

            listScope.item {
                Text(
                    text = stringResource(R.string.free_trial_pick_up).format(promoCode.expiryDate.formatShortDate()),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
            }
        } else if (promoCode is PPromoCode.CorporatePartnership) {
            // Header and body messages are optional, and a null one adds no item. With pricing
            // shown only while a plan is selected, a corporate code adds between zero and three
            // items.
            promoCode.headerMessage?.let {
                listScope.item {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h6
                    )
                }
            }
            // For price 20 and percentOff 25, the pricing works out as 20 - (20*25)/100 = 15, with
            // the division done in Double. A null percentOff counts as 0, which gives the full
            // price.
            plan?.let {
                listScope.item {
                    PlanPricing(
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(2.625f),
                        promoCode.percentOff,
                        // plan price reduced by the partnership's percentage
                        it.price.toDouble() - (it.price * (promoCode.percentOff ?: 0)).toDouble() / 100,
                        promoCode.durationInMonths,
                        promoCode.expiryDate?.formatShortDate()
                    )
                }
            }



            promoCode.bodyMessage?.let {
                listScope.item {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h6
                    )
                }
            }
        }

        // Using billingCyclesCount as the content type lets rows with equal cycle counts reuse
        // each other's composition.
        listScope.items(
            items = state.plans,
            contentType = { it.billingCyclesCount }) { plan ->
            with(state) {
                // The row's position comes from indexOf, an equality search over state.plans.
                // Inside with(state), the state itself becomes the third argument. This lambda's
                // plan shadows the selected plan read above.
                PlanItemContent(plans.indexOf(plan), plans, this, onSelectPlan, onToggle)
            }
        }


        // The gift-card line needs a selected plan for its name and cycle count. A null count
        // falls back to 0, which picks the plural form and also fills its number, so 3 gives the
        // three-months text.
        if (promoCode is PPromoCode.GiftCard && plan != null) {
            listScope.item {
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.subscription_gift_balance_status,
                        promoCode.amount,
                        pluralStringResource(R.plurals.subscription_months, plan.billingCyclesCount ?: 0, plan.billingCyclesCount ?: 0),
                        plan.name),
                    color = Color.White,
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }
}
