package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ads.Ad
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class ApiAd(
    @Json(name = "id") val id: String,
    @Json(name = "advertisementType") val type: ApiAdType,
    @Json(name = "displayLocation") val displayLocation: ApiAdDisplayLocation,
    @Json(name = "source") val source: String,
    @Json(name = "thumbnail") val thumbnail: String?
) {
    /**
     * A null thumbnail becomes an empty string, and the other fields are copied as they are.
     */
    fun toDomain(): Ad {
        return Ad(
            id = id,
            type = type.toDomain(),
            displayLocation = displayLocation.toDomain(),
            source = source,
            thumbnail = thumbnail ?: ""
        )
    }
}
