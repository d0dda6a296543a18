/*
 * Maps promo codes between layers: domain PromoCode values become PPromoCode, a PPromoCode yields
 * its ApiPromoCodeKind, and a domain code yields its discount. None of the when blocks that build
 * a value has an else branch, so adding a variant stops compilation until it is mapped here.
 */
@file:JvmName("PPromoCodeKt")

package com.talvelin.app.presentation.models

import com.talvelin.data.remote.api.model.ApiPromoCodeKind
import com.talvelin.domain.model.PromoCode

fun PPromoCode.getPromotionType(): ApiPromoCodeKind {
    return when (this) {
        is PPromoCode.Standard -> ApiPromoCodeKind.STANDARD
        is PPromoCode.CorporatePartnership -> ApiPromoCodeKind.CARD_PROVIDER_PARTNER_OFF
        is PPromoCode.FreeTrial -> ApiPromoCodeKind.FREE_TRIAL
        is PPromoCode.GiftCard -> ApiPromoCodeKind.GIFT
    }
}

/**
 * Only a corporate partnership gives a percentage; every other kind gives null, as does a
 * partnership whose percentOff is null.
 */
fun PromoCode.getDiscount(): Int? {
    return when (this) {
        is PromoCode.CorporatePartnership -> percentOff
        else -> null
    }
}

/**
 * Copies fields one to one with no defaults or checks, so null partnership fields stay null.
 */
fun PromoCode.toPresentation(): PPromoCode {
    return when (this) {
        is PromoCode.Standard -> PPromoCode.Standard(stripePromotionCodeId = stripePromotionCodeId)
        is PromoCode.FreeTrial -> PPromoCode.FreeTrial(
            stripePromotionCodeId = stripePromotionCodeId,
            credits = credits,
            expiryDate = expiryDate
        )

        is PromoCode.GiftCard -> PPromoCode.GiftCard(
            stripePromotionCodeId = stripePromotionCodeId,
            amount = amount
        )

        is PromoCode.CorporatePartnership -> PPromoCode.CorporatePartnership(
            stripePromotionCodeId = stripePromotionCodeId,
            durationInMonths = durationInMonths,
            percentOff = percentOff,
            headerMessage = headerMessage,
            bodyMessage = bodyMessage,
            isFreeTrial = isFreeTrial,
            corporateName = corporateName,
            expiryDate = expiryDate
        )
    }
}
