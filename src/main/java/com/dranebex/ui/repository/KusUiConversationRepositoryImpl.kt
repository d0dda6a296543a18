/*
 * Keeps an observable list of conversations, built from pages fetched from the chat provider and
 * patched by updates to single conversations. fetchConversations loads pages of 100 and merges
 * them by id, and it shares the paging counter and the more-pages flag with clear, which resets
 * both. Each update for one conversation first loads that conversation from the provider, changes
 * it, and sends it through addOrReplace. addOrReplace either removes or upserts the entry,
 * depending on the no-history chat setting. Changes to single entries are made on the main thread,
 * while the fetch and clear paths use postValue.
 */
package com.dranebex.ui.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.utils.extensions.addOrReplace
import com.dranebex.ui.utils.extensions.addToStart
import com.dranebex.ui.utils.extensions.remove
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The list LiveData is a constructor parameter with a default, so a caller can supply its own
 * instance and observe it directly.
 */
internal class KusUiConversationRepositoryImpl(
    private val chatProviderOf: () -> KusChatProvider,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val _conversationList: MutableLiveData<KusResult<List<KusConversation>>> =
        MutableLiveData(),
) : KusUiConversationRepository {

    // The SDK's current start's provider: a later Dranebex.init starts another, with its own customer
    private val chatProvider: KusChatProvider get() = chatProviderOf()

    /**
     * This is the next 1-based page to request, and it advances only after a successful page.
     */
    private var pageToFetch: Int = 1
    /**
     * This becomes false once a page returns fewer than pageSize items, and it stops further
     * non-refresh fetches.
     */
    private var morePagesToFetch: Boolean = true

    override suspend fun createConversation(
        title: String,
        messages: List<String>,
        attachments: List<KusUploadAttachment>?,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attributes: Map<String, Any?>?,
        initialMessages: List<String>?,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>> = withContext(defaultDispatcher) {
        chatProvider.createConversation(
            title,
            messages,
            attachments,
            messageAction,
            lastDeflectionData,
            attributes,
            initialMessages
        ).also {
            // A failed result is returned unchanged and leaves the list untouched.
            if (it is KusResult.Success) {
                // The list's LiveData is only set on the main thread
                withContext(Dispatchers.Main) { _conversationList.addToStart(it.data.first) }
            }
        }
    }

    override fun observeConversations(): LiveData<KusResult<List<KusConversation>>> =
        _conversationList

    override suspend fun addAgent(conversationId: String, agent: KusUser) =
        withContext(defaultDispatcher) {
            // Returns the provider's result for the conversation. On success the agent is added to
            // a copy of the users set and the set is assigned back before the conversation is
            // upserted; because it is a set, an agent that is already present is not added twice.
            getConversation(conversationId).apply {
                if (this is KusResult.Success) {
                    with(data) {
                        (users?.toMutableSet() ?: linkedSetOf()).apply {
                            add(agent)
                            users = this
                        }
                    }.also { addOrReplace(data) }
                }
            }
        }

    override suspend fun addOrReplace(conversation: KusConversation) {
        withContext(defaultDispatcher) {
            // If the settings cannot be read, dataOrNull is null, so noHistory counts as false and
            // the conversation is always upserted.
            val kbSettingData = chatProvider.getChatSettings().dataOrNull
            // For example, with noHistory true, a closed conversation with 0 unread messages is
            // removed, while the same conversation with 1 unread message is upserted.
            when {
                // Without history, closed conversations that are fully read are dropped from the list
                kbSettingData?.noHistory ?: false && conversation.isConversationClosed
                        && conversation.unreadMessageCount == 0 -> {
                    withContext(Dispatchers.Main) { _conversationList.remove(conversation) }
                }
                else -> withContext(Dispatchers.Main) { _conversationList.addOrReplace(conversation) }
            }
        }
    }

    /**
     * postValue lets this be called from any thread; observers then see an empty successful list.
     */
    override fun clear() {
        pageToFetch = 1
        morePagesToFetch = true
        _conversationList.postValue(KusResult.Success(emptyList()))
    }

    override suspend fun fetchConversations(isRefreshing: Boolean) {
        withContext(defaultDispatcher) {
            // A refresh restarts paging, so the early return below never applies to it.
            if (isRefreshing) {
                pageToFetch = 1
                morePagesToFetch = true
                _conversationList.postValue(KusResult.Loading)
            }
            if (!morePagesToFetch) return@withContext

            // Existing entries are keyed by id so a fetched page replaces same-id conversations in
            // their current position and appends new ones after them.
            // A refresh starts from an empty list; a list left without data (e.g. after an error)
            // restarts paging at page 1.
            val loaded = if (isRefreshing) null else _conversationList.value?.dataOrNull
            if (loaded == null) pageToFetch = 1
            val conversations = loaded.orEmpty()
                .associateBy { it.id }
                .toMutableMap()
            // For example, a page of 100 items moves pageToFetch from 1 to 2 and keeps paging on.
            // A page of 37 items also advances the counter but sets morePagesToFetch to false.
            val pageSize = 100

            try {
                chatProvider.fetchConversations(
                    page = pageToFetch,
                    pageSize = pageSize
                ).also { result ->
                    _conversationList.postValue(KusResult.Loading)
                    when (result) {
                        is KusResult.Success -> {
                            result.dataOrNull?.run {
                                forEach { conversation ->
                                    conversations[conversation.id] = conversation
                                }
                                _conversationList.postValue(
                                    KusResult.Success(conversations.values.toList())
                                )
                                // A failed or thrown page does not advance the counter, so the
                                // next call requests the same page again.
                                pageToFetch++
                                if (size < pageSize) {
                                    morePagesToFetch = false
                                }
                            }
                        }
                        else -> _conversationList.postValue(result)
                    }
                }
            } catch (ex: Exception) {
                // The list then holds an Error with no data, so the next non-refresh fetch
                // restarts at page 1.
                _conversationList.postValue(KusResult.Error(ex))
            }
        }
    }

    override suspend fun onConversationMerged(
        source: KusConversation,
        target: KusConversation
    ) {
        // Both conversations are ignored; the whole list is reloaded from page 1 instead.
        withContext(defaultDispatcher) {
            fetchConversations(isRefreshing = true)
        }
    }

    override suspend fun updateLastMessageAt(
        conversationId: String,
        lastMessageAt: Long
    ) {
        withContext(defaultDispatcher) {
            // The conversation object returned by the provider is changed in place. If it cannot
            // be loaded, the list stays as it is.
            getConversation(conversationId).apply {
                if (this is KusResult.Success) {
                    data.lastMessageAt = lastMessageAt
                    addOrReplace(data)
                }
            }
        }
    }

    override suspend fun updatePreview(
        conversationId: String,
        preview: KusConversationPreview?
    ) {
        withContext(defaultDispatcher) {
            // As in updateLastMessageAt, a null preview is stored as given, and nothing changes
            // when the lookup fails.
            getConversation(conversationId).apply {
                if (this is KusResult.Success) {
                    data.preview = preview
                    addOrReplace(data)
                }
            }
        }
    }

    override suspend fun updateUnreadCount(
        conversationId: String,
        unreadCount: Int
    ) {
        withContext(defaultDispatcher) {
            // The new count also feeds the removal rule in addOrReplace, so setting it to 0 on a
            // closed conversation can drop that conversation when noHistory is set.
            getConversation(conversationId).apply {
                if (this is KusResult.Success) {
                    data.unreadMessageCount = unreadCount
                    addOrReplace(data)
                }
            }
        }
    }

    /**
     * Always asks the provider and never reads the local list, so updates work even for
     * conversations that have not been paged in.
     */
    private suspend fun getConversation(conversationId: String): KusResult<KusConversation> =
        chatProvider.getConversation(conversationId)
}
