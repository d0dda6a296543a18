/*
 * Holds a named place with its formatted address, coordinates and a Long creation time.
 */
package app.local.model

data class LocalPlace(
        val name: String,
        val formattedAddress: String,
        val lat: Double,
        val lon: Double,
        val createdAt: Long
)
