/*
 * Serializable record of one preshow event for a user, offer and spot.
 */
package com.talvelin.app.presentation.models.preshow

import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * createdAt defaults to the instant the object is built, as ISO-8601 text.
 */
@Serializable
data class PreshowEvent(
    var userId: String,
    val preshowId: String,
    val offerId: String,
    val action: String,
    val spotId: String,
    val spotIndex: Int,
    val timestamp: Long,
    val createdAt: String? = Instant.now().toString(),
)
