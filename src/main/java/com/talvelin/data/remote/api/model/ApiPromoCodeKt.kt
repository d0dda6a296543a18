/*
 * Maps an ApiPromoCode to one of the PromoCode subtypes, choosing by kind.
 */
@file:JvmName("ApiPromoCodeKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.PromoCode
import java.util.Date

@Keep
fun ApiPromoCode.toDomain(): PromoCode = when (kind) {
    // A missing credit count becomes 0, and a missing expiry becomes the time of mapping.
    ApiPromoCodeKind.FREE_TRIAL -> PromoCode.FreeTrial(
        stripePromotionCodeId = stripePromotionCodeId,
        credits = freeTrialCredits ?: 0,
        expiryDate = freeTrialExpiryDate ?: Date()
    )
    // All three partner and corporate kinds become one CorporatePartnership, and their nullable
    // fields pass through unchanged.
    ApiPromoCodeKind.CORPORATE100_PERCENT_OFF, ApiPromoCodeKind.CORPORATE_DISCOUNT_OFF, ApiPromoCodeKind.CARD_PROVIDER_PARTNER_OFF ->
        PromoCode.CorporatePartnership(
            stripePromotionCodeId = stripePromotionCodeId,
            durationInMonths = durationInMonths,
            percentOff = percentOff,
            headerMessage = headerMessage,
            bodyMessage = bodyMessage,
            isFreeTrial = isFreeTrial,
            corporateName = corporateName,
            expiryDate = expiryDate
        )
    // A missing gift amount becomes 0.
    ApiPromoCodeKind.GIFT -> PromoCode.GiftCard(
        stripePromotionCodeId = stripePromotionCodeId,
        amount = giftAmount ?: 0
    )
    else -> PromoCode.Standard(stripePromotionCodeId)
}
