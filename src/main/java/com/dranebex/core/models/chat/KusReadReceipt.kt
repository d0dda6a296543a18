/*
 * Carries an event type string that defaults to "read".
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusReadReceipt(
    val eventType: String = "read"
)
