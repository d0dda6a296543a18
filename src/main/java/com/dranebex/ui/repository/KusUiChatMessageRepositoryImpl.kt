package com.dranebex.ui.repository

import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.asSplitMessage

/**
 * Splits a message into ordered parts: text before each image match, the image, any trailing text,
 * then attachments. Each part gets the next value of one shared counter.
 */
private suspend fun KusUiChatMessageRepositoryImpl.splitMessages(chatMessage: KusChatMessage): List<KusSplitChatMessage> {
    val splitMessages = mutableListOf<KusSplitChatMessage>()
    var currentIndex = 0

    val template = chatMessage.template
    if (template != null) {
        splitMessages.add(
            chatMessage.getSplitMessage(
                body = template.messageBody,
                index = currentIndex++
            )
        )
        // Template messages are returned as a single part, without attachments
        return splitMessages
    } else {
        // A null body counts as empty, and trimming keeps edge whitespace from becoming text parts
        // of its own.
        val body = (chatMessage.body ?: "").trim()
        if (!body.isNullOrBlank()) {
            var currentBodyEndIndex = 0
            imageRegex.findAll(body).forEach { imageMatch ->
                if (imageMatch.range.first > currentBodyEndIndex) {
                    body.getSubstring(
                        startIndex = currentBodyEndIndex,
                        endIndex = imageMatch.range.first
                    )?.let { bodySubstring ->
                        splitMessages.add(
                            chatMessage.getSplitMessage(
                                body = bodySubstring,
                                index = currentIndex++
                            )
                        )
                    }
                }
                // If no image comes out of the match, the part is skipped, but the match text is
                // still consumed below.
                imageMatch.value.getImageSubstring()?.let { imageSubstring ->
                    splitMessages.add(
                        chatMessage.getSplitMessage(
                            body = imageSubstring,
                            index = currentIndex++,
                            imageUrl = imageSubstring
                        )
                    )
                }
                // range.last is inclusive: a match over 5..20 resumes scanning at 21.
                currentBodyEndIndex = imageMatch.range.last + 1
            }
            if (currentBodyEndIndex < body.length) {
                body.getSubstring(
                    startIndex = currentBodyEndIndex,
                    endIndex = body.length
                )?.let { bodySubstring ->
                    splitMessages.add(
                        chatMessage.getSplitMessage(
                            body = bodySubstring,
                            index = currentIndex++
                        )
                    )
                }
            }
        }
    }

    // Attachment ids keep using the same counter, so after three body parts they are "id:3",
    // "id:4" and stay unique.
    chatMessage.attachments?.forEach { attachment ->
        splitMessages.add(
            chatMessage.asSplitMessage(
                messageId = "${chatMessage.id}:${currentIndex++}",
                attachment = attachment,
                fromUser = chatMessage.sentByUser
            )
        )
    }

    return splitMessages
}
