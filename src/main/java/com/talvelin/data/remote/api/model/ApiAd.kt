package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ads.Ad
import yr.p_2
import yr.r_2

@r_2(generateAdapter = false)
@Keep
data class ApiAd(
    @p_2(name = "id") val id: String,
    @p_2(name = "advertisementType") val type: ApiAdType,
    @p_2(name = "displayLocation") val displayLocation: ApiAdDisplayLocation,
    @p_2(name = "source") val source: String,
    @p_2(name = "thumbnail") val thumbnail: String?
) {
    /**
     * A null thumbnail becomes an empty string, so a domain Ad never holds null there. The other
     * fields pass through.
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
