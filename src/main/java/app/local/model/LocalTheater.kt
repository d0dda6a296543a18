/*
 * Holds one theater's address, coordinates, chain and provider ids with its ticket type, and every
 * field is non-null.
 */
package app.local.model

import com.talvelin.domain.model.movie.TicketType

data class LocalTheater(
        val id: String,
        val address: String,
        val city: String,
        val lat: Double,
        val lon: Double,
        val name: String,
        val providerTheaterId: String,
        val state: String,
        val theaterChainName: String,
        val ticketType: TicketType,
        val zip: String,
        val isGeoRestricted: Boolean
)
