/*
 * Draws the promotion card: the discounted price, the discount, the duration and the end date,
 * given in short form. It reads the promotion and the plan with !!, so it may be added only when
 * both are present.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.extensions.formatShortDate
import app.ui.PlanPricing

@Suppress("UnusedReceiverParameter")
@Composable
fun LazyItemScope.PromotionCardItem(
    planState: BriroRixUiState
) {
    val subsPromotion = planState.subscription!!.promotion!!
    // The price minus the discount percent. For a price of 20.0 and a discount of 25: 20 − (20 ×
    // 25) / 100 = 15.0. A null discount counts as 0, so the full price is shown.
    val predictedPrice = planState.plan!!.price - (planState.plan.price * (subsPromotion.discount ?: 0)).toDouble() / 100
    val remainingTime = subsPromotion.duration
    val validUntilDate = subsPromotion.endDate?.formatShortDate()
    PlanPricing(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio = 2.625F, matchHeightConstraintsFirst = false),
        count = subsPromotion.discount,
        price = predictedPrice,
        months = remainingTime,
        trialEnd = validUntilDate
    )
}
