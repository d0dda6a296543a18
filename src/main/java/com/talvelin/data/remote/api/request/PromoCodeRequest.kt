/*
 * Carries a single promo code string; @Keep stops shrinkers renaming the field.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class PromoCodeRequest(
    val promoCode: String
)
