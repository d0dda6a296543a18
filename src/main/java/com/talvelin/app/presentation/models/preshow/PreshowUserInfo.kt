/*
 * Serializable preshow state: an id, a mutable nullable status, and the nullable current spot
 * index and time.
 */
package com.talvelin.app.presentation.models.preshow

import kotlinx.serialization.Serializable

@Serializable
data class PreshowUserInfo(
    val preshowId: String,
    var status: String?,
    val currentSpotIndex : Long?,
    val currentSpotTime: Long?,
)
