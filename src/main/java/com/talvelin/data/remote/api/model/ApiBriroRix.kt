/*
 * Carries a product record from the remote API and copies its five fields, in declared order, into
 * the domain BriroRix.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.BriroRix

@Keep
data class ApiBriroRix(
    val stripeProductId: String,
    val stripePriceId: String,
    val name: String,
    val price: Int,
    val credits: Int
) {
    fun toDomain(): BriroRix {
        return BriroRix(stripeProductId, stripePriceId, name, price, credits)
    }
}
