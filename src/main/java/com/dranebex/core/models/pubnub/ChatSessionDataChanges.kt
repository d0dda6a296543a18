/*
 * Holds the attributes and relationships that a session update changes, both optional.
 */
package com.dranebex.core.models.pubnub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSessionDataChanges(
    val attributes: ChatSessionDataAttributes?,
    val relationships: SessionUpdateRelationships?
)
