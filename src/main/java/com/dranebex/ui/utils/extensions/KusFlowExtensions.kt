/*
 * Extensions that update a state flow holding a list result: each builds a new list from the
 * current data and emits it wrapped in Success.
 */
package com.dranebex.ui.utils.extensions

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun MutableStateFlow<KusResult<List<KusConversation>>>.addOrReplace(conversation: KusConversation) {
    // With no current data the list starts with just the conversation, so the lookup below finds
    // it at index 0 and replaces it with itself, giving a one-item list.
    val conversations = value.dataOrNull?.toMutableList() ?: mutableListOf(conversation)

    val existingIndex = conversations.indexOfFirst { it.id == conversation.id }

    if (existingIndex == -1) {
        conversations.add(conversation)
    } else {
        conversations[existingIndex] = conversation
    }

    KusResult.Success(conversations).also { kusResult ->
        this.emit(kusResult)
    }
}

internal suspend fun <T> MutableStateFlow<KusResult<List<T>>>.addToStart(obj: T) {
    // A set seeded with obj keeps it first, existing items follow in their order, and an item
    // equal to obj is dropped rather than repeated.
    mutableSetOf(obj).apply {
        addAll(value.dataOrNull?.toMutableSet() ?: LinkedHashSet())
        KusResult.Success(toList()).also { kusResult ->
            emit(kusResult)
        }
    }
}
