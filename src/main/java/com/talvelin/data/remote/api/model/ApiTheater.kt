package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.Theater
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All thirteen fields are non-null, so a response that omits any of them or sends null is rejected
 * while it is being parsed.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ApiTheater(
    @param:Json(name = "address") val address: String,
    @param:Json(name = "city") val city: String,
    @param:Json(name = "distance") val distance: Double,
    @param:Json(name = "id") val id: String,
    @param:Json(name = "lat") val lat: Double,
    @param:Json(name = "lon") val lon: Double,
    @param:Json(name = "name") val name: String,
    @param:Json(name = "providerTheaterId") val providerTheaterId: String,
    @param:Json(name = "state") val state: String,
    @param:Json(name = "theaterChainName") val theaterChainName: String,
    @param:Json(name = "ticketType") val ticketType: ApiTicketType,
    @param:Json(name = "zip") val zip: String,
    @param:Json(name = "isGeoRestricted") val isGeoRestricted: Boolean
)

@Keep
fun ApiTheater.toDomain() = Theater(
    address = address,
    city = city,
    id = id,
    lat = lat,
    lon = lon,
    name = name,
    providerTheaterId = providerTheaterId,
    state = state,
    theaterChainName = theaterChainName,
    ticketType = ticketType.toDomain(),
    zip = zip,
    isGeoRestricted = isGeoRestricted
)
