/*
 * Copies a domain SubscriptionStateValues into a PSubscriptionState field by field, and converts
 * only the status, through its own toPresentation mapping.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.SubscriptionStateValues

/**
 * Every field except status is passed through unchanged. subscriptionType is written without this
 * but still resolves to the receiver's property, because no parameter or local shadows it.
 */
fun SubscriptionStateValues.toPresentation(): PSubscriptionState =
    PSubscriptionState(
        id = this.id,
        priceId = this.priceId,
        stripePriceId = this.stripePriceId,
        stripeSubscriptionId = this.stripeSubscriptionId,
        productId = this.productId,
        stripeProductId = this.stripeProductId,
        credits = this.credits,
        maxRolloverCredits = this.maxRolloverCredits,
        price = this.price,
        name = this.name,
        description = this.description,
        startDate = this.startDate,
        canceledAt = this.canceledAt,
        status = this.status.toPresentation(),
        trialStartDate = this.trialStartDate,
        trialEndDate = this.trialEndDate,
        balance = this.balance,
        billingCyclesCount = this.billingCyclesCount,
        planCredits = this.planCredits,
        subscriptionType = subscriptionType,
        promotion = this.promotion
    )
