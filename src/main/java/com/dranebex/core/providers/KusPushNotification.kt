/*
 * Turns a push's string data payload into the text, title, target conversation and optional sender
 * that a chat notification shows.
 */
package com.dranebex.core.providers

import com.dranebex.core.models.chat.KusUser

/**
 * What a chat notification shows and which conversation it opens.
 */
data class KusPushNotification(
    val conversationId: String?,
    val title: String?,
    val displayText: String,
    val sentByUser: KusUser? = null,
)

/**
 * Reads a push's data payload; null when it has no text to show.
 */
fun Map<String, String>.asPushMessage(): KusPushNotification? {
    /**
     * "body" wins over "message", and a payload with neither gives null.
     */
    val text = this["body"] ?: this["message"] ?: return null
    /**
     * A sender is built only when senderName is present, and KusUser then defaults displayName to
     * it and avatarUrl to senderAvatarUrl.
     */
    return KusPushNotification(
        conversationId = this["conversationId"],
        title = this["title"],
        displayText = text,
        sentByUser = this["senderName"]?.let { KusUser(name = it, iconUrl = this["senderAvatarUrl"]) },
    )
}
