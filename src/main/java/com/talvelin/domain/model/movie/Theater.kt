/*
 * Describes a theater's location and coordinates; provider id and chain name default to empty,
 * ticket type to UNKNOWN, and geo restriction to false.
 */
package com.talvelin.domain.model.movie

data class Theater(
    val address: String,
    val city: String,
    val id: String,
    val lat: Double,
    val lon: Double,
    val name: String,
    val providerTheaterId: String = "",
    val state: String,
    val theaterChainName: String = "",
    val ticketType: TicketType = TicketType.UNKNOWN,
    val zip: String,
    val isGeoRestricted: Boolean = false,
)
