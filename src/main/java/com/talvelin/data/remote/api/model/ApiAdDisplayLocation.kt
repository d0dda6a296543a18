/*
 * Lists the ad display locations as Moshi reads them and maps each one-to-one onto
 * AdDisplayLocation.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ads.AdDisplayLocation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
enum class ApiAdDisplayLocation {
    @Json(name = "splash") SPLASH,
    @Json(name = "home") HOME;

    /**
     * Lowercases the name, so SPLASH prints as "splash", the same as its JSON name.
     */
    override fun toString(): String {
        return name.lowercase()
    }

    fun toDomain(): AdDisplayLocation {
        return when (this) {
            SPLASH -> AdDisplayLocation.SPLASH
            HOME -> AdDisplayLocation.HOME
        }
    }
}
