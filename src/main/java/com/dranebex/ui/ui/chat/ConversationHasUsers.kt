/*
 * Maps a result to true only when it is a success whose conversation has users.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

internal class ConversationHasUsers : Function<KusResult<*>, Boolean> {
    override fun apply(input: KusResult<*>): Boolean {
        // The == true check makes both a null and an empty user list give false.
        return input is KusResult.Success<*>
                && (input.data as KusConversation).users?.isNotEmpty() == true
    }
}
