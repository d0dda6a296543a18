/*
 * Holds one chat session record with an optional id, untyped attributes and relationships.
 */
package com.dranebex.core.models.pubnub

import com.dranebex.core.models.KusRelationships
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSessionData(
    val id: String?,
    val attributes: Any?,
    val relationships: KusRelationships?
)
