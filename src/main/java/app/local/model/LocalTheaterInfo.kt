/*
 * Holds theater data where only id and isGeoRestricted are required, and every other field may be
 * null.
 */
package app.local.model

data class LocalTheaterInfo(
        val id: String,
        val externalId: String?,
        val name: String?,
        val address: String?,
        val city: String?,
        val state: String?,
        val eTicket: Boolean?,
        val longitude: Double?,
        val latitude: Double?,
        val isGeoRestricted: Boolean
)
