/*
 * Holds a promo code as the API returns it.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import java.util.Date

/**
 * Every field except the promotion code id may be null, and kind decides which fields the domain
 * mapping reads.
 */
@Keep
data class ApiPromoCode(
    val stripePromotionCodeId: String,
    val freeTrialCredits: Int?,
    val freeTrialExpiryDate: Date?,
    val giftAmount: Int?,
    val kind: ApiPromoCodeKind?,
    val durationInMonths: Int?,
    val percentOff: Int?,
    val headerMessage: String?,
    val bodyMessage: String?,
    val isFreeTrial: Boolean?,
    val corporateName: String?,
    val expiryDate: Date?
)
