package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.TheaterInfo
import com.squareup.moshi.Json

@Keep
data class ApiTheaterInfo(
    @Json(name = "id") val id: String,
    @Json(name = "externalId") val externalId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "address") val address: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "state") val state: String?,
    @Json(name = "eTicket") val eTicket: Boolean? = false,
    @Json(name = "longitude") val longitude: Double?,
    @Json(name = "latitude") val latitude: Double?
)

/**
 * A null from any nullable field passes through unchanged, so TheaterInfo must accept the same
 * nulls.
 */
@Keep
fun ApiTheaterInfo.toDomain(): TheaterInfo {
    return TheaterInfo(
        id = this.id,
        externalId = this.externalId,
        name = this.name,
        address = this.address,
        city = this.city,
        state = this.state,
        eTicket = this.eTicket,
        longitude = this.longitude,
        latitude = this.latitude
    )
}
