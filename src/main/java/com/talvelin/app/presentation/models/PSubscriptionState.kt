/*
 * Holds one subscription's plan, billing and credit fields as plain values for the presentation
 * layer. It adds two small helpers derived from price and canceledAt.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.Promotion

data class PSubscriptionState(
    val id: String?,
    val priceId: String,
    val stripePriceId: String,
    val productId: String,
    val stripeProductId: String,
    val stripeSubscriptionId: String?,
    val credits: Int,
    val maxRolloverCredits: Int,
    val price: Double,
    val name: String,
    val description: String,
    val startDate: Long,
    val canceledAt: Long,
    val status: PSubscriptionStatus,
    val trialStartDate: Long?,
    val trialEndDate: Long?,
    val balance: Int,
    val billingCyclesCount: Int,
    val planCredits: Int,
    val subscriptionType: List<String>?,
    val promotion: Promotion?
){
    /**
     * Divides price by 100 and truncates toward zero, so 1999.0 gives 19.
     */
    fun getPlanPrice(): Int = (price / 100).toInt()

    /**
     * Any positive canceledAt counts as pending cancellation; zero or a negative value does not.
     */
    fun isPendingCancellation(): Boolean = this.canceledAt > 0
}
