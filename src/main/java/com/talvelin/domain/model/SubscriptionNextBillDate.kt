/*
 * Holds the next billing date, which may be null, with a product id and name.
 */
package com.talvelin.domain.model

import java.util.Date

data class SubscriptionNextBillDate(
    val nextBillDate: Date?,
    val stripeProductId: String,
    val name: String
)
