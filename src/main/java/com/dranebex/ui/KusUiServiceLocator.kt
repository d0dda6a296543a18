package com.dranebex.ui

import android.content.Context
import com.dranebex.core.DranebexCore
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusPollerConfigProvider
import com.dranebex.ui.listeners.KusChatListenerImpl
import com.dranebex.ui.poller.KusChatPoller
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.KusUiChatMessageRepositoryImpl
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.repository.KusUiConversationRepositoryImpl
import com.dranebex.ui.repository.KusUiKbRepository
import com.dranebex.ui.repository.KusUiKbRepositoryImpl
import com.dranebex.ui.utils.KusNetworkMonitor

/**
 * The objects the chat screens share; repositories are made on first use, after the SDK started.
 */
internal object KusUiServiceLocator {
    private val pollerConfigProvider by lazy { KusPollerConfigProvider() }
    private val chatPoller by lazy { KusChatPoller() }
    private val conversationRepository by lazy { KusUiConversationRepositoryImpl(::chatProvider) }
    private val chatMessageRepository by lazy { KusUiChatMessageRepositoryImpl(::chatProvider) }
    private val kbRepository by lazy { KusUiKbRepositoryImpl() }

    fun chatProvider(): KusChatProvider = DranebexCore.instance.kusChatProvider()

    fun chatPoller(): KusChatPoller = chatPoller

    fun pollingConfigProvider(): KusPollerConfigProvider = pollerConfigProvider

    fun provideConversationRepository(): KusUiConversationRepository = conversationRepository

    fun provideChatMessageRepository(): KusUiChatMessageRepository = chatMessageRepository

    fun provideKbRepository(): KusUiKbRepository = kbRepository

    fun provideNetworkLiveData(context: Context): KusNetworkMonitor = KusNetworkMonitor(context)

    /**
     * Keeps the screens' repositories in step with chat events.
     */
    fun provideChatListener(context: Context): KusChatListener = KusChatListenerImpl(
        conversationRepository,
        chatMessageRepository,
        chatProvider(),
        context.applicationContext
    )

    fun clear() {
        conversationRepository.clear()
        chatMessageRepository.clear()
        kbRepository.clear()
    }
}
