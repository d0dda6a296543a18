/*
 * Lists promo code kinds with their API strings and finds a kind from a name.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = false)
@Keep
enum class ApiPromoCodeKind(
    val kind: String
) {
    /**
     * Each constant's kind string is what getByName compares against.
     */
    STANDARD("standard"),
    FREE_TRIAL("freeTrial"),
    CORPORATE100_PERCENT_OFF("CORPORATE100_PERCENT_OFF"),
    CORPORATE_DISCOUNT_OFF("CORPORATE_DISCOUNT_OFF"),
    CARD_PROVIDER_PARTNER_OFF("CARD_PROVIDER_PARTNER_OFF"),
    GIFT("gift");

    companion object {
        /**
         * Both sides are uppercased with the root locale, so "FREETRIAL" matches FREE_TRIAL; a
         * name with no match yields STANDARD.
         */
        fun getByName(name: String): ApiPromoCodeKind =
            values().find { it.kind.uppercase(Locale.ROOT) == name.uppercase(Locale.ROOT) } ?: STANDARD
    }
}
