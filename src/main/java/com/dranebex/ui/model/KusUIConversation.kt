/*
 * Turns a core conversation into the flat row model the conversation list shows, pairing it with
 * whatever user the caller passes in.
 */
package com.dranebex.ui.model

import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusUser

/**
 * A row of the conversation list: who speaks for it, its last words and whether it is unread.
 */
data class KusUIConversation(
    val id: String,
    val title: String?,
    val preview: String?,
    val lastMessageAt: Long?,
    val unreadCount: Int,
    val isClosed: Boolean,
    val user: KusUser?,
)

/**
 * With no last message time the creation time is used, so a new, empty conversation still carries
 * a time.
 */
internal fun KusConversation.toUIConversation(user: KusUser?) = KusUIConversation(
    id = id,
    title = title,
    preview = preview?.text,
    lastMessageAt = lastMessageAt ?: createdAt,
    unreadCount = unreadMessageCount,
    isClosed = isConversationClosed,
    user = user,
)
