/*
 * Updates a conversation in place with its unread count and its responders' user records,
 * returning the same instance.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.chat.KusConversation

// Sets the unread count and merges the responders' user records into the conversation's users
internal suspend fun KusConversationRepositoryImpl.transformConversation(conversation: KusConversation): KusConversation {
    conversation.unreadMessageCount = getUnreadCountForConversation(conversation.id)
    val usersInfo = conversation.users?.toMutableSet() ?: mutableSetOf()

    conversation.responders?.let { responders ->
        responders.forEach {
            userRepository.getUser(it).dataOrNull?.let { user ->
                usersInfo.add(user)
            }
        }
    }

    // Users stay unchanged when nothing resolved, so a null users value is not replaced by an
    // empty set; responders that fail to load are skipped.
    if (usersInfo.isNotEmpty()) {
        conversation.users = usersInfo
    }

    return conversation
}
