/*
 * Theater data where most fields may be null; eTicket and isGeoRestricted default to false when
 * omitted.
 */
package com.talvelin.domain.model.movie

data class TheaterInfo(
    val id: String,
    val externalId: String?,
    val name: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val eTicket: Boolean? = false,
    val longitude: Double?,
    val latitude: Double?,
    val isGeoRestricted: Boolean = false
)
