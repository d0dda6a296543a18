/*
 * Gives the sender of a message as a KusUser only when the message came from an agent and has a
 * sender id. In every other case, and when the lookup fails, it returns null.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusUser

internal suspend fun KusChatMessageRepositoryImpl.getSentByUser(chatMessage: KusChatMessage): KusUser? {

    val id = chatMessage.sentById

    return if (chatMessage.direction == KusChatMessageDirection.AGENT && id != null) {
        userRepository.getUser(id).dataOrNull
    } else {
        null
    }
}
