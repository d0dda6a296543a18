/*
 * Converts two domain sources into PPlan. A subscription state gets a scaled price and fixed
 * defaults, while a DPlan is copied field for field.
 */
@file:JvmName("PPlanKt")

package com.talvelin.app.presentation.models

import com.talvelin.domain.model.DPlan
import com.talvelin.domain.model.SubscriptionStateValues

/**
 * Price is divided by 100 and truncated toward zero, so 1999 becomes 19. soldOut and limited are
 * forced false, billingCyclesCount is 0, and isDefault is left null.
 */
fun SubscriptionStateValues.toPlanPresentation(): PPlan {
    return PPlan(
        productId = productId,
        stripeProductId = stripeProductId,
        stripePriceId = stripePriceId,
        priceId = priceId,
        name = name,
        description = description,
        price = (price / 100).toInt(),
        soldOut = false,
        credits = credits,
        limited = false,
        billingCyclesCount = 0
    )
}

/**
 * Keeps price unscaled, unlike the subscription mapper, and carries isDefault through.
 */
fun DPlan.toPresentation(): PPlan {
    return PPlan(
        productId = this.productId,
        stripeProductId = this.stripeProductId,
        stripePriceId = this.stripePriceId,
        priceId = this.priceId,
        name = this.name,
        description = this.description,
        price = this.price,
        soldOut = this.soldOut,
        credits = this.credits,
        limited = this.limited,
        billingCyclesCount = this.billingCyclesCount,
        isDefault = this.isDefault
    )
}
