/*
 * Builds the navigation action that opens a conversation from the conversation list. The
 * companion's factory returns an ActionOpenConversation, and its arguments getter packs the four
 * values into a new Bundle on every read. Any of the four values may be null.
 */
package com.dranebex.ui.ui.chathistory

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.ui.R
import com.dranebex.ui.model.KusDescribeAttributes

/**
 * From the conversation list to a conversation (none: a new one), with the chat screen's arguments.
 */
internal class KusChatHistoryFragmentDirections private constructor() {
    data class ActionOpenConversation(
        val describeAttributes: KusDescribeAttributes?,
        val conversationId: String?,
        val conversationTitle: String?,
        val defaultMessage: KusInitialMessage?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_conversation

        override val arguments: Bundle
            get() = Bundle().apply {
                // The keys must match the argument names the destination reads. A null value is
                // still stored under its key, not left out.
                putString("conversationId", conversationId)
                putString("conversationTitle", conversationTitle)
                // putSerializable only accepts Serializable values, so KusInitialMessage and
                // KusDescribeAttributes must implement it.
                putSerializable("defaultMessage", defaultMessage)
                putSerializable("describeAttributes", describeAttributes)
            }
    }

    companion object {
        fun actionOpenConversation(
            describeAttributes: KusDescribeAttributes?,
            conversationId: String?,
            conversationTitle: String?,
            defaultMessage: KusInitialMessage?,
        ): NavDirections = ActionOpenConversation(describeAttributes, conversationId, conversationTitle, defaultMessage)
    }
}
