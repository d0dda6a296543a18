/*
 * Holds a theater's display fields and derives a comma-joined address from the non-empty street,
 * city and state.
 */
package com.talvelin.app.presentation.models

data class PTheater constructor(
    val address: String,
    val city: String,
    val id: String,
    val lat: Double,
    val lon: Double,
    val name: String,
    val providerTheaterId: String,
    val state: String,
    val theaterChainName: String,
    val ticketType: PTicketType,
    val zip: String,
    val isGeoRestricted: Boolean
) {
    /**
     * Full formatted address: street, city and state
     * */
    val fullAddress: String
        get() {
            val filledList = mutableListOf<String>().apply {
                listOf(address, city, state).forEach {
                    // Empty parts are dropped to avoid doubled commas: "1 Main St", "", "CA" gives
                    // "1 Main St, CA"; all empty gives "".
                    if (it.isNotEmpty()) {
                        add(it)
                    }
                }
            }
            return filledList.joinToString(", ")
        }
}
