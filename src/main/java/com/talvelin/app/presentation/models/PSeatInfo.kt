/*
 * Serializable seat position: row, column, area and area category code.
 */
package com.talvelin.app.presentation.models

import kotlinx.serialization.Serializable

@Serializable
data class PSeatInfo(
    val row: Int,
    val column: Int,
    val area: Int,
    val areaCategoryCode: String,
)
