/*
 * Describes one ad by id, type, screen location, source and thumbnail.
 */
package com.talvelin.domain.model.ads

data class Ad(
    val id: String,
    val type: AdType,
    val displayLocation: AdDisplayLocation,
    val source: String,
    val thumbnail: String,
)
