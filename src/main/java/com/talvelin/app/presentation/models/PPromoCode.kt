/*
 * Presentation-side promo code variants. Each one carries the shared promotion code id plus the
 * fields its kind needs. Because the hierarchy is sealed, a when over it can be exhaustive without
 * an else branch.
 */
package com.talvelin.app.presentation.models

import java.util.Date

sealed class PPromoCode(open val stripePromotionCodeId: String) {

    /**
     * Every field here except the id is nullable, so consumers must handle a partnership that has
     * no percentage, duration or expiry.
     */
    data class CorporatePartnership(
        override val stripePromotionCodeId: String,

        val durationInMonths: Int?,

        val percentOff: Int?,

        val headerMessage: String?,

        val bodyMessage: String?,

        val isFreeTrial: Boolean?,

        val corporateName: String?,

        val expiryDate: Date?,
    ) : PPromoCode(stripePromotionCodeId)

    data class FreeTrial(
        override val stripePromotionCodeId: String,

        val credits: Int,

        val expiryDate: Date,
    ) : PPromoCode(stripePromotionCodeId)

    data class GiftCard(
        override val stripePromotionCodeId: String,

        val amount: Int,
    ) : PPromoCode(stripePromotionCodeId)

    data class Standard(
        override val stripePromotionCodeId: String,
    ) : PPromoCode(stripePromotionCodeId)
}
