/*
 * Sealed hierarchy of four promo code kinds, each holding a Stripe promotion code id plus its own
 * data, so a when over it can be exhaustive.
 */
package com.talvelin.domain.model

import java.util.Date

/**
 * Subclasses redeclare the id in their own constructors so data-class equals, copy and toString
 * include it.
 */
sealed class PromoCode(
    open val stripePromotionCodeId: String
) {

    data class Standard(
        override val stripePromotionCodeId: String
    ) : PromoCode(stripePromotionCodeId)

    data class GiftCard(
        override val stripePromotionCodeId: String,
        val amount: Int
    ) : PromoCode(stripePromotionCodeId)

    data class FreeTrial(
        override val stripePromotionCodeId: String,
        val credits: Int,
        val expiryDate: Date
    ) : PromoCode(stripePromotionCodeId)

    /**
     * Every extra field is nullable, so callers must handle each being absent.
     */
    data class CorporatePartnership(
        override val stripePromotionCodeId: String,
        val durationInMonths: Int?,
        val percentOff: Int?,
        val headerMessage: String?,
        val bodyMessage: String?,
        val isFreeTrial: Boolean?,
        val corporateName: String?,
        val expiryDate: Date?
    ) : PromoCode(stripePromotionCodeId)
}
