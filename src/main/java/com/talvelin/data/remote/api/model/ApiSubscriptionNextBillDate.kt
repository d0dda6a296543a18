/*
 * Next bill date, product id and name of a subscription.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.SubscriptionNextBillDate
import java.util.Date

@Keep
data class ApiSubscriptionNextBillDate(
    val nextBillDate: Date?,
    val stripeProductId: String,
    val name: String,
) {
    /**
     * Arguments are positional; a null nextBillDate passes through unchanged.
     */
    fun toDomain() = SubscriptionNextBillDate(nextBillDate, stripeProductId, name)
}
