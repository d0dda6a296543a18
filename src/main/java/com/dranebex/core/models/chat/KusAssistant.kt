/*
 * Models for chat assistants: the assistant itself, and the bodies posted to start it in a
 * conversation and to send it a customer message.
 */
package com.dranebex.core.models.chat

/**
 * A chat assistant (bot) and the dialog it starts a conversation with.
 */
data class KusAssistant(
    val id: String,
    val publicName: String? = null,
    val avatarUrl: String? = null,
    val dialog: String? = null,
    val node: String? = null,
    val initialMessages: List<String>? = null,
)

data class KusAssistantInitNetworkPostBody(
    val assistantId: String,
    val conversationId: String?,
)

/**
 * id, dialog, node and initialMessages mirror the KusAssistant fields. They travel with the
 * customer's text, any visited deflection articles and uploaded attachment ids.
 */
data class KusAssistantMessageNetworkPostBody(
    val id: String?,
    val dialog: String?,
    val node: String?,
    val initialMessages: List<String>?,
    val conversationId: String,
    val body: String,
    val lastDeflectionData: KusKbLastDeflectionData?,
    val payload: String?,
    val attachmentIds: List<String>?,
)
