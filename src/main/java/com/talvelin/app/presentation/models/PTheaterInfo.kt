/*
 * Holds nullable theater details for screening lists and joins the present address parts into one
 * comma-separated line, recomputed on each read.
 */
package com.talvelin.app.presentation.models

data class PTheaterInfo constructor(
    val id: String,
    val externalId: String?,
    val name: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val eTicket: Boolean? = false,
    val longitude: Double?,
    val latitude: Double?,
    val isGeoRestricted: Boolean,
) {
    val fullAddress: String
        get() {
            val filledList = mutableListOf<String>().apply {
                listOf(address, city, state).forEach {
                    // Null and empty parts both drop out, so a null city yields "street, state".
                    if (!it.isNullOrEmpty()) {
                        add(it)
                    }
                }
            }
            return filledList.joinToString(", ")
        }
}
