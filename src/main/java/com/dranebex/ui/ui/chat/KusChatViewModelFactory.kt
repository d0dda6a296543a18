/*
 * Supplies the chat screen's view model with its navigation arguments and every collaborator
 * passed to this factory. It always builds a KusChatViewModel, whatever class is asked for, so it
 * must only be used for that type.
 */
package com.dranebex.ui.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusPollerConfigProvider
import com.dranebex.ui.model.KusDescribeAttributes
import com.dranebex.ui.poller.KusChatPoller
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.KusUiKbRepository
import com.dranebex.ui.utils.KusNetworkMonitor

/**
 * Builds the chat screen's view model; no conversation id (a new chat) is passed on as blank.
 */
internal class KusChatViewModelFactory(
    private val conversationId: String?,
    private val title: String?,
    private val defaultMessage: KusInitialMessage?,
    private val describeAttributes: KusDescribeAttributes?,
    private val chatProvider: KusChatProvider,
    private val chatPoller: KusChatPoller,
    private val pollerConfigProvider: KusPollerConfigProvider,
    private val chatMessageRepository: KusUiChatMessageRepository,
    private val kbRepository: KusUiKbRepository,
    private val networkMonitor: KusNetworkMonitor,
) : ViewModelProvider.Factory {
    /**
     * Because the cast to T is unchecked, a wrong modelClass fails with ClassCastException at the
     * call site, not here. networkMonitor is passed by name and the other arguments by position.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = KusChatViewModel(
        conversationId.orEmpty(),
        title,
        defaultMessage,
        describeAttributes,
        chatProvider,
        chatPoller,
        pollerConfigProvider,
        chatMessageRepository,
        kbRepository,
        networkMonitor = networkMonitor,
    ) as T
}
