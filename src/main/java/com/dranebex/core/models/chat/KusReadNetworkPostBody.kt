/*
 * Carries a single read flag that is true unless given otherwise.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusReadNetworkPostBody(
    val read: Boolean = true
)
