/*
 * Selector function that reduces a chat message to its id.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.chat.KusChatMessage

internal val MarkAsDeliveredIdSelector: (KusChatMessage) -> CharSequence = { message ->
    message.id
}
