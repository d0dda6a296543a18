/*
 * Supplies KusEndChatViewModel with its conversation id and chat provider, which the default
 * factory cannot pass.
 */
package com.dranebex.ui.ui.chat.end

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.providers.KusChatProvider

internal class KusEndChatViewModelFactory(
    private val conversationId: String,
    private val chatProvider: KusChatProvider
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked. The cast holds only when KusEndChatViewModel is requested, as
        // the bottom sheet does.
        return KusEndChatViewModel(
            conversationId,
            chatProvider
        ) as T
    }
}
