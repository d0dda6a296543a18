package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

import com.talvelin.domain.model.SubscriptionStateValues
import com.talvelin.domain.model.SubscriptionStatus

@Keep
data class ApiSubscriptionStateValues(
    val id: String,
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
    val status: ApiSubscriptionStatus,
    val trialStartDate: Long?,
    val trialEndDate: Long?,
    val balance: Int?,
    val billingCyclesCount: Int?,
    val planCredits: Int?,
    val subscriptionType: List<String>?,
    val promotions: List<ApiPromotion>?
) {
    /**
     * Only the status, the trial end date, the three counters and the promotion are altered; every
     * other field is passed through as received.
     */
    fun toDomain(): SubscriptionStateValues {
        val normalizedStatus = status.toDomain()
        // A zero trial end date is treated as no trial end date.
        val normalizedTrialEndDate = if (trialEndDate?.equals(0L) == true) null else trialEndDate
        return SubscriptionStateValues(
            id = id,
            stripeSubscriptionId = stripeSubscriptionId,
            priceId = priceId,
            stripePriceId = stripePriceId,
            productId = productId,
            stripeProductId = stripeProductId,
            credits = credits,
            maxRolloverCredits = maxRolloverCredits,
            price = price,
            name = name,
            description = description,
            startDate = startDate,
            canceledAt = canceledAt,
            status = normalizedStatus,
            trialStartDate = trialStartDate,
            trialEndDate = normalizedTrialEndDate,
            balance = balance ?: 0,
            billingCyclesCount = billingCyclesCount ?: 0,
            planCredits = planCredits ?: 0,
            subscriptionType = subscriptionType,
            promotion = promotions?.firstOrNull()?.toDomain()
        )
    }
}

/**
 * Each listed API status maps to the domain status of the same name, except that PENDING and
 * PENDING_ACTIVATION both become PENDING_ACTIVATION; UNKNOWN reaches the else branch.
 */
@Keep
fun ApiSubscriptionStatus.toDomain(): SubscriptionStatus = when (this) {
    ApiSubscriptionStatus.TRIALING -> SubscriptionStatus.TRIALING
    ApiSubscriptionStatus.ACTIVE -> SubscriptionStatus.ACTIVE
    ApiSubscriptionStatus.INCOMPLETE -> SubscriptionStatus.INCOMPLETE
    ApiSubscriptionStatus.INCOMPLETE_EXPIRED -> SubscriptionStatus.INCOMPLETE_EXPIRED
    ApiSubscriptionStatus.PAST_DUE -> SubscriptionStatus.PAST_DUE
    ApiSubscriptionStatus.CANCELED -> SubscriptionStatus.CANCELED
    ApiSubscriptionStatus.UNPAID -> SubscriptionStatus.UNPAID
    ApiSubscriptionStatus.PENDING_ACTIVATION,
    ApiSubscriptionStatus.PENDING -> SubscriptionStatus.PENDING_ACTIVATION
    else -> SubscriptionStatus.UNKNOWN
}
