/*
 * Holds a single phone string, with its Moshi adapter generated.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusPhone(
    val phone: String
)
