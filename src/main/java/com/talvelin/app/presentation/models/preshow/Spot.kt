/*
 * Serializable spot with a required id; the nullable fields have no defaults, so default decoding
 * still expects each key, even if null.
 */
package com.talvelin.app.presentation.models.preshow

import kotlinx.serialization.Serializable

@Serializable
data class Spot(
    val id: String,
    val title: String?,
    val brand: String?,
    val length: Long?,
    val videoUrls: List<String>?,
    val thumbnailUrl: String?,
    val actions: List<Action>?,
)
