/*
 * Lists the ad kinds that Moshi reads from lowercase JSON names and maps each onto a domain
 * AdType.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ads.AdType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
enum class ApiAdType {
    @Json(name = "banner") BANNER,
    @Json(name = "gif") GIF,
    @Json(name = "video") VIDEO,
    @Json(name = "web") WEB,
    @Json(name = "deeplink") DEEPLINK;

    /**
     * Lowercasing gives the JSON name, so DEEPLINK prints as "deeplink".
     */
    override fun toString(): String {
        return name.lowercase()
    }

    fun toDomain(): AdType {
        return when (this) {
            BANNER -> AdType.BANNER
            GIF -> AdType.GIF
            VIDEO -> AdType.VIDEO
            WEB -> AdType.WEB
            // This is the only renamed case: DEEPLINK maps to DEEP_LINK.
            DEEPLINK -> AdType.DEEP_LINK
        }
    }
}
