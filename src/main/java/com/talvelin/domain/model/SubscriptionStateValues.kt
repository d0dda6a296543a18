package com.talvelin.domain.model

/**
 * Sub meta values. POJO.
 *
 * @property startDate       : when the subscription started
 * @property canceledAt      : the timestamp of the subscription's current cancellation date.
 * @property trialStartDate  : start date for free trial subscription
 * @property trialEndDate    : end date for free trial subscription
 * @property balance      : current additional ticket credits the user has in their account
 * @property billingCyclesCount : number of billing cycles
 * @property subscriptionType : subscription plan types.
 */
data class SubscriptionStateValues(
    val id: String?,
    val stripeSubscriptionId: String?,
    val priceId: String,
    val stripePriceId: String,
    val productId: String,
    val stripeProductId: String,
    val credits: Int,
    val maxRolloverCredits: Int,
    val price: Double,
    val name: String,
    val description: String,
    val startDate: Long,
    val canceledAt: Long,
    val status: SubscriptionStatus,
    val trialStartDate: Long?,
    val trialEndDate: Long?,
    val balance: Int,
    val billingCyclesCount: Int,
    val planCredits: Int,
    val subscriptionType: List<String>?,
    val promotion: Promotion?
) {
    /**
     * This returns actual number of rollover credits (never more than max).
     */
    val getActualRollover: Int
        get() {
            // Caps rollover at the maximum: credits 7 with max 5 gives 5, and credits 3 with max 5
            // gives 3. Below the cap the value is credits itself, so zero or negative credits pass
            // through unchanged.
            return if (credits >= maxRolloverCredits) maxRolloverCredits else credits
        }
}
