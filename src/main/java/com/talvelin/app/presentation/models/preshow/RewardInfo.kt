/*
 * Serializable reward details; absent fields decode as empty strings, while explicit nulls stay
 * null.
 */
package com.talvelin.app.presentation.models.preshow

import kotlinx.serialization.Serializable

@Serializable
data class RewardInfo(
    val currency: String? = "",
    val item: String? = "",
    val posterUrl: String? = "",
    val instructions: String? = "",
)
