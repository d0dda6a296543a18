/*
 * Backs a chat screen: it loads the repository's current conversation, turns it into LiveData for
 * messages, typing indicator, satisfaction, availability and button states, and sends customer
 * messages, creating a conversation first when none is loaded. Reloads start from _conversationId.
 * The conversation switchMaps it, and chatMessagesResult and typingIndicator in turn switchMap
 * conversation, so re-posting an id re-runs the whole chain. _chatUiData is a MediatorLiveData
 * that several sources update through copy, so each update keeps the fields the others set. The
 * screen should pair registerPoller with unregisterPoller and call onDestroy, which unsubscribes
 * typing, marks the conversation read and clears both repositories.
 */
package com.dranebex.ui.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dranebex.core.exception.KusConversationClosedException
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAnswerBlockMessageTemplate
import com.dranebex.core.models.chat.KusArticleMessage
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusKObjectAction
import com.dranebex.core.models.chat.KusKbDeflectMessageTemplate
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusListMessageTemplate
import com.dranebex.core.models.chat.KusMLLMessageTemplate
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusMessageTemplateType
import com.dranebex.core.models.chat.KusMllSelection
import com.dranebex.core.models.chat.KusQuickReplyMessageTemplate
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusPollerConfigProvider
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.Tags
import com.dranebex.ui.Dranebex
import com.dranebex.ui.model.KusDescribeAttributes
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusQuickReply
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.KusThumbnailFile
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatMessageError
import com.dranebex.ui.model.KusUIChatMessageState
import com.dranebex.ui.model.KusUIChatSatisfaction
import com.dranebex.ui.model.KusUITypingIndicator
import com.dranebex.ui.model.KusUiChatMessageType
import com.dranebex.ui.model.KusUiTemplate
import com.dranebex.ui.model.asChatAttachment
import com.dranebex.ui.model.asNetworkModel
import com.dranebex.ui.model.asUIModel
import com.dranebex.ui.poller.KusChatPoller
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.KusUiKbRepository
import com.dranebex.ui.ui.chat.input.KusRequestPermission
import com.dranebex.ui.ui.chat.input.KusStartIntent
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import com.dranebex.ui.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * safeArgsConversationId is the conversation the screen opens with. If the repository rejects it
 * as invalid, init starts a new conversation instead. networkMonitor is not kept as a property;
 * only the networkConnected and tryReconnect initialisers use it.
 */
internal class KusChatViewModel(
    private val safeArgsConversationId: String,
    private val title: String?,
    private val defaultMessage: KusInitialMessage?,
    private val describeAttributes: KusDescribeAttributes?,
    private val chatProvider: KusChatProvider,
    private val chatPoller: KusChatPoller,
    private val pollerConfigProvider: KusPollerConfigProvider,
    private val chatMessageRepository: KusUiChatMessageRepository,
    private val kbRepository: KusUiKbRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    networkMonitor: KusNetworkMonitor,
) : ViewModel() {
    /**
     * Guards fetchChatMessages against re-entry. It is set and cleared inside the same launched
     * coroutine.
     */
    private var isFetchingMessages = false
    /**
     * Kept for the screen through getLastSeenIndex and setLastSeenIndex; sendClicked resets it to
     * null.
     */
    private var lastSeenIndex: Int? = null
    /**
     * Time in milliseconds of the last CUST_TYPING_STARTED sent. Zero means none since the last
     * stop, so the next keystroke sends at once.
     */
    private var lastTypingStatusSentAt = 0L

    /**
     * Read once at construction from the global options; false when no options are set.
     */
    private val hideHistoryNavigation = Dranebex.dranebexOptions?.shouldHideHistoryNavigation ?: false

    private val _chatSettings = MutableLiveData<KusResult<KusChatSetting>>()
    private val chatSettings: LiveData<KusResult<KusChatSetting>> = _chatSettings

    private val _showScrollButton = MutableLiveData(ScrollButtonState(false, false))
    private val showScrollButton: LiveData<ScrollButtonState> = _showScrollButton

    private val _scrollToBottomEvent = MutableLiveData<KusEvent<Boolean>>()
    private val scrollToBottomEvent: LiveData<KusEvent<Boolean>> = _scrollToBottomEvent

    /**
     * Seeded with the starting id. Any later post, even of the same id, creates a new inner
     * liveData and so reloads the conversation.
     */
    private val _conversationId: MutableLiveData<String> =
        MutableLiveData(safeArgsConversationId)

    // Reloads the current conversation every time the conversation id is (re)posted
    private val conversation: LiveData<KusResult<KusConversation>> =
        _conversationId.switchMap {
            // The posted id is not passed on. The repository's current conversation, set through
            // setCurrentConversationFromId, decides what is observed.
            liveData {
                emitSource(chatMessageRepository.observeCurrentConversation())
            }
        }

    /**
     * Each conversation emission fetches the messages for that id once. A non-success conversation
     * yields an empty success list, so fetch errors come only from getChatMessages itself.
     */
    private val chatMessagesResult: LiveData<KusResult<List<Any>>> =
        conversation.switchMap { result ->
            liveData {
                emit(
                    when (result) {
                        is KusResult.Success -> chatMessageRepository.getChatMessages(
                            result.data.id
                        )
                        else -> KusResult.Success(listOf<Any>())
                    }
                )
            }
        }

    /**
     * For a non-success conversation the inner liveData emits nothing, leaving the last indicator
     * value in place.
     */
    private val typingIndicator: LiveData<KusUITypingIndicator?> =
        conversation.switchMap { result ->
            liveData {
                if (result is KusResult.Success) {
                    emitSource(chatMessageRepository.observeTypingIndicator(result.data.id))
                }
            }
        }

    /**
     * Every source below writes through copy of the current value, or builds a new ChatUiData
     * holding only its own field while the value is still null.
     */
    private val _chatUiData = MediatorLiveData<ChatUiData>()
    private val chatUiData: LiveData<ChatUiData> = _chatUiData

    private val _chatAvailability = MutableLiveData<KusChatAvailability>()
    private val chatAvailability: LiveData<KusChatAvailability> = _chatAvailability

    /**
     * Re-evaluated only when availability changes, and reads settings at that moment. init posts
     * settings before availability, so settings are normally already set.
     */
    private val offHoursImageUrl: LiveData<String?> =
        chatAvailability.map { _chatSettings.value?.dataOrNull?.offHoursImageUrl }

    /**
     * Any state other than KUS_ONLINE shows the off-hours message. That includes KUS_DISABLED,
     * which init uses when the availability call fails.
     */
    private val waitingText: LiveData<String?> = chatAvailability.map { chatAvailability ->
        if (chatAvailability != KusChatAvailability.KUS_ONLINE) {
            _chatSettings.value?.dataOrNull?.offHoursMessage
        } else {
            _chatSettings.value?.dataOrNull?.waitMessage
        }
    }

    /**
     * Emits on every conversation result, carrying false for errors and non-success states.
     */
    private val chatEndedEvent: LiveData<KusEvent<Boolean>> =
        conversation.map { result -> KusEvent(result is KusResult.Success && result.data.isConversationClosed) }

    private val conversationDeletedEvent: LiveData<KusEvent<Boolean>> =
        conversation.map { result -> KusEvent(result is KusResult.Success && result.data.isConversationDeleted) }

    private val _showSatisfactionFeedback = MutableLiveData<KusEvent<KusUIChatSatisfaction>>()
    private val _showSatisfactionConfirmation = MutableLiveData<KusEvent<KusUIChatSatisfaction>>()
    private val _showOfflineErrorToast = MutableLiveData<KusEvent<Int>>()
    private val _requestPermissionEvent = MutableLiveData<KusEvent<KusRequestPermission>>()
    private val requestPermissionEvent: LiveData<KusEvent<KusRequestPermission>> = _requestPermissionEvent
    private val _startIntentEvent = MutableLiveData<KusEvent<KusStartIntent>>()
    private val startIntentEvent: LiveData<KusEvent<KusStartIntent>> = _startIntentEvent

    private val creatingConversation = MutableLiveData<Boolean>()
    private val inputText = MutableLiveData<String>()
    private val _inputAttachments = MutableLiveData<MutableList<KusThumbnailFile>>()
    private val inputAttachments: LiveData<MutableList<KusThumbnailFile>> =
        _inputAttachments

    private val sendButtonDisabled = MediatorLiveData<Boolean>()

    /**
     * Enabled only for a loaded, open conversation whose settings allow closableChat. Because only
     * conversation changes re-run this, settings that arrive later take effect at the next
     * conversation emission.
     */
    private val endChatButtonEnabled: LiveData<Boolean> = conversation.map { result ->
        when {
            result is KusResult.Success && !result.data.isConversationClosed -> {
                _chatSettings.value?.dataOrNull?.closableChat ?: false
            }
            else -> false
        }
    }

    /**
     * Null until the settings result is a success. After that it is the conversation's first user,
     * or a team user built from settings when the conversation is not loaded or has no users.
     */
    private val avatarView: LiveData<KusUser?> =
        conversation.combine(_chatSettings) { conversation, settingsResult ->
            if (settingsResult is KusResult.Success) {
                if (conversation is KusResult.Success) {
                    getUser(conversation.data)
                } else {
                    getUser(null)
                }
            } else {
                null
            }
        }

    /**
     * False until the loaded conversation reports chatStarted.
     */
    private val shouldHideWaitingLabel: LiveData<Boolean> =
        conversation.map { it.dataOrNull?.chatStarted ?: false }

    /**
     * A null network state counts as disconnected.
     */
    private val networkConnected: LiveData<Boolean> =
        networkMonitor.observeNetworkState().map { it == true }

    /**
     * Carries true only when connected and the monitor reports that a reconnect is wanted.
     */
    private val tryReconnect: LiveData<KusEvent<Boolean>> =
        networkConnected.map { KusEvent(it && networkMonitor.shouldReconnect()) }

    /**
     * Reports a connection error whenever offline, and a fetching error only for an error result
     * from getChatMessages.
     */
    private val errorFetchingMessagesEvent: LiveData<KusEvent<KusUIChatMessageError>> =
        chatMessagesResult.combine(networkConnected) { result, connected ->
            KusEvent(
                KusUIChatMessageError(
                    hasConnectionError = !connected,
                    hasFetchingMessagesError = result is KusResult.Error
                )
            )
        }

    private val activeConversationsIds: LiveData<Set<String>> =
        chatProvider.observeActiveConversationIds()

    /**
     * Recomputed whenever any of the four inputs changes; the decision itself is in
     * shouldHideNewConversationButton.
     */
    private val hideNewConversationButton: LiveData<Boolean> =
        chatEndedEvent.combine(
            activeConversationsIds,
            networkConnected,
            conversationDeletedEvent
        ) { chatEnded, activeConvIds, connected, conversationDeleted ->
            shouldHideNewConversationButton(chatEnded, activeConvIds, connected, conversationDeleted)
        }

    /**
     * Replaced with a fresh Timer in stopTypingAfterDelay, because a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    private var customerTypingIndicatorTimer: Timer = Timer()

    /**
     * Feeds the satisfaction field of _chatUiData. convertChatResponseToUIModel posts to it.
     */
    private val _satisfaction = MutableLiveData<KusUIChatSatisfaction>()

    /**
     * Branding is shown only when settings enable it and the scroll button is not currently shown.
     */
    private val dranebexBranding: LiveData<Boolean> =
        _chatSettings.combine(showScrollButton) { settings, scrollState ->
            settings?.dataOrNull?.showBranding == true && scrollState?.show != true
        }

    /**
     * Each poll re-posts the current conversation id with isPoller set, so the typing subscription
     * is not repeated.
     */
    private val chatPollerListener = object : KusChatPoller.Listener {
        override fun onFired() {
            KusLog.kusLogInfo("${Tags.POLLING} fetching messages..")
            fetchChatMessages(isPoller = true)
        }
    }

    /**
     * Forwards each refresh interval to the poller. It is attached with observeForever in
     * registerPoller and must be removed in unregisterPoller.
     */
    private val chatRefreshObserver = Observer<Long> {
        chatPoller.setPollingIntervalInMs(it)
    }

    init {
        // Settings are posted before availability, so map functions that read settings when
        // availability changes normally find them set.
        viewModelScope.launch {
            _chatSettings.postValue(chatProvider.getChatSettings())
            _chatAvailability.postValue(
                when (val result = chatProvider.isChatAvailable()) {
                    is KusResult.Success -> result.data
                    else -> KusChatAvailability.KUS_DISABLED
                }
            )
        }
        viewModelScope.launch {
            // Setting the repository's current conversation is what makes the conversation
            // LiveData emit, since that LiveData observes the repository.
            chatMessageRepository.setCurrentConversationFromId(safeArgsConversationId)
        }
        // A valid id triggers a fetch. Otherwise the screen starts empty, with only local default
        // messages, until a first message creates a conversation.
        if (chatMessageRepository.isValidConversationId(safeArgsConversationId)) {
            fetchChatMessages(safeArgsConversationId)
        } else {
            initNewConversation(defaultMessage)
        }

        // Only success results update the closed and merged state; errors keep the previous
        // values.
        _chatUiData.addSource(conversation) { result ->
            if (result is KusResult.Success<KusConversation>) {
                val conversationClosed = result.data.isConversationClosed
                val mergedTo = result.data.mergedTo
                _chatUiData.value = _chatUiData.value?.copy(
                    conversationClosed = conversationClosed,
                    mergedTo = mergedTo
                ) ?: ChatUiData(conversationClosed = conversationClosed, mergedTo = mergedTo)
            }
        }

        _chatUiData.addSource(chatMessagesResult) { result ->
            if (result is KusResult.Success) {
                // The conversion runs in its own coroutine and posts the result later, so this
                // source sets no value directly.
                viewModelScope.launch {
                    convertChatResponseToUIModel(result.data)
                }
            }
        }

        _chatUiData.addSource(_satisfaction) { satisfaction ->
            _chatUiData.value = _chatUiData.value?.copy(satisfaction = satisfaction)
                ?: ChatUiData(satisfaction = satisfaction)
        }

        _chatUiData.addSource(typingIndicator) { indicator ->
            _chatUiData.value = _chatUiData.value?.copy(typingIndicator = indicator)
                ?: ChatUiData(typingIndicator = indicator)
        }

        _chatUiData.addSource(conversationDeletedEvent) { event ->
            _chatUiData.value = _chatUiData.value?.copy(conversationDeleted = event.peekContent())
                ?: ChatUiData(conversationDeleted = event.peekContent())
        }

        _chatUiData.addSource(dranebexBranding) { showBranding ->
            _chatUiData.value = _chatUiData.value?.copy(dranebexBranding = showBranding)
                ?: ChatUiData(dranebexBranding = showBranding)
        }

        // Starts disabled, before any text or attachment arrives.
        sendButtonDisabled.value = true

        // Set to false up front so the sources below read a non-null value.
        creatingConversation.value = false

        // Disabled while a conversation is being created, or when the text is blank and there are
        // no attachments. For example, text "  " with one attachment is enabled, as long as no
        // conversation is being created.
        sendButtonDisabled.apply {
            addSource(inputText) {
                value = if (it.trim().isBlank() && inputAttachments.value.isNullOrEmpty()) {
                    true
                } else {
                    creatingConversation.value ?: false
                }
            }
            addSource(inputAttachments) {
                value = if (it.isNullOrEmpty() && inputText.value.isNullOrBlank()) {
                    true
                } else {
                    creatingConversation.value ?: false
                }
            }
            addSource(creatingConversation) {
                value = if (it) {
                    true
                } else {
                    inputAttachments.value.isNullOrEmpty() && inputText.value.isNullOrBlank()
                }
            }
        }
    }

    /**
     * Runs on defaultDispatcher and posts the results with postValue, so it may be called from any
     * coroutine. Messages and the quick reply are written in one copy; satisfaction follows
     * through its own source.
     */
    private suspend fun convertChatResponseToUIModel(chatResponse: List<Any>) {
        withContext(defaultDispatcher) {
            // Only KusSplitChatMessage items are rendered as bubbles; a satisfaction becomes the
            // rating item below.
            val splitMessages = chatResponse.filterIsInstance<KusSplitChatMessage>()

            // Each message is converted together with the split message after it; the last one
            // gets null.
            val messages = splitMessages
                .mapIndexed { index, message ->
                    convertToChatMessage(
                        index,
                        message,
                        splitMessages.getOrNull(index + 1),
                        splitMessages.size
                    )
                }

            // Only the newest message of the raw response is checked for a template.
            val quickReply: KusUiTemplate? = extractQuickReply(chatResponse)
            (quickReply as? KusQuickReply)?.articles?.let {
                // Articles carried by a quick reply are handed to the KB repository.
                kbRepository.setLastReceivedDeflectionArticles(it)
            }

            _chatUiData.postValue(
                _chatUiData.value?.copy(
                    chatMessages = messages,
                    quickReply = quickReply
                ) ?: ChatUiData(chatMessages = messages, quickReply = quickReply)
            )
            // If several satisfaction entries appear, the last one wins. Posted after the messages,
            // so the satisfaction source copies the list that carries them.
            chatResponse.filterIsInstance<KusSatisfaction>().lastOrNull()?.let {
                _satisfaction.postValue(it.asUIModel(getUser(null)))
            }
        }
    }

    /**
     * Delegates to asUIChatMessage with the following message, on defaultDispatcher.
     */
    private suspend fun convertToChatMessage(
        index: Int,
        currentMessage: KusSplitChatMessage,
        nextMessage: Any?,
        size: Int
    ): KusUIChatMessage =
        withContext(defaultDispatcher) {
            currentMessage.asUIChatMessage(nextMessage)
        }

    /**
     * Builds the text message first, then one message per attachment, all in the given state. For
     * example, "hi" with two attachments gives three messages; blank text with two attachments
     * gives two.
     */
    private suspend fun convertToLocalMessages(
        message: String?,
        attachments: List<KusChatAttachment>?,
        state: KusUIChatMessageState
    ): List<KusUIChatMessage.SelfChatMessage> =
        withContext(defaultDispatcher) {
            val localMessages = mutableListOf<KusUIChatMessage.SelfChatMessage>()
            if (!message.isNullOrBlank()) {
                localMessages.add(createSelfChatMessage(state, message, null))
            }
            attachments?.forEach {
                localMessages.add(createSelfChatMessage(state, null, it))
            }
            localMessages
        }

    /**
     * A random UUID gives each local message its own id, which filterLocalMessages and
     * upsertLocalMessages match on. The timestamp is null, and the type is TEXT only when text is
     * present.
     */
    private fun createSelfChatMessage(
        state: KusUIChatMessageState,
        message: String?,
        attachment: KusChatAttachment?
    ): KusUIChatMessage.SelfChatMessage {
        val type = if (message != null) KusUiChatMessageType.TEXT else KusUiChatMessageType.ATTACHMENT
        return KusUIChatMessage.SelfChatMessage(
            UUID.randomUUID().toString(),
            message,
            null,
            type = type,
            attachment = attachment,
            state = state
        )
    }

    /**
     * Removes the given messages, matched by id, from the local messages shown.
     */
    private suspend fun deleteLocalMessages(messages: List<KusUIChatMessage.SelfChatMessage>) {
        withContext(defaultDispatcher) {
            val localMessages = filterLocalMessages(messages)
            _chatUiData.postValue(
                _chatUiData.value?.copy(localMessages = localMessages)
                    ?: ChatUiData(localMessages = localMessages)
            )
        }
    }

    /**
     * Returns null for an empty response or a closed or merged conversation. Otherwise it maps the
     * template of the last KusSplitChatMessage to a KusQuickReply by template type; unknown
     * templates give null.
     */
    private suspend fun extractQuickReply(chatResponse: List<Any>): KusUiTemplate? =
        withContext(defaultDispatcher) {
            val currentConversation = getConversation().value?.dataOrNull
            if (chatResponse.isEmpty() ||
                currentConversation?.isConversationClosed == true ||
                currentConversation?.mergedTo != null
            ) {
                return@withContext null
            }
            val firstMessage = chatResponse.filterIsInstance<KusSplitChatMessage>().lastOrNull()
                ?: return@withContext null
            val template = firstMessage.template ?: return@withContext null
            // Input is locked by default when the template has no meta or no lockInput value.
            val lockInput = template.meta?.lockInput ?: true
            val sentByUser = firstMessage.sentByUser
            when (template) {
                is KusQuickReplyMessageTemplate -> KusQuickReply(
                    KusMessageTemplateType.QUICK_REPLY,
                    template.actions,
                    lockInput = lockInput
                )
                // Suggested articles from the knowledge base, shown as cards
                is KusArticleMessage -> KusQuickReply(
                    KusMessageTemplateType.DEFLECTION,
                    articles = template.articles,
                    sentByUser = sentByUser,
                    lockInput = lockInput
                )
                is KusKbDeflectMessageTemplate -> KusQuickReply(
                    KusMessageTemplateType.DEFLECTION,
                    template.actions,
                    articles = template.articles,
                    followupText = template.followupText,
                    sentByUser = sentByUser,
                    lockInput = lockInput
                )
                is KusAnswerBlockMessageTemplate -> KusQuickReply(
                    KusMessageTemplateType.ANSWER_BUTTON_FEEDBACK,
                    template.actions,
                    articles = template.articles,
                    followupText = template.followupText,
                    sentByUser = sentByUser,
                    lockInput = lockInput
                )
                is KusMLLMessageTemplate -> KusQuickReply(
                    KusMessageTemplateType.MLL,
                    mllOptions = template.actions.tree.children,
                    lockInput = lockInput
                )
                is KusListMessageTemplate -> KusQuickReply(
                    KusMessageTemplateType.LIST,
                    listActions = template.actions,
                    lockInput = lockInput
                )
                else -> null
            }
        }

    // Returns the stored local messages whose ids are not in tempMessages
    private suspend fun filterLocalMessages(
        tempMessages: List<KusUIChatMessage.SelfChatMessage>
    ): MutableList<KusUIChatMessage.SelfChatMessage> =
        withContext(defaultDispatcher) {
            // Works on a copy of the current local messages, so the stored list is not changed.
            val localMessages = _chatUiData.value?.localMessages?.toMutableList() ?: mutableListOf()
            localMessages.filter { message ->
                tempMessages.none { it.id == message.id }
            }.toMutableList()
        }

    /**
     * Prefers the conversation's first user. Otherwise it builds a team user from settings, or
     * returns null when settings are not loaded.
     */
    private fun getUser(conversation: KusConversation?): KusUser? {
        if (conversation != null && !conversation.users.isNullOrEmpty()) {
            return conversation.users?.first()
        }
        return _chatSettings.value?.dataOrNull?.let {
            KusUser(displayName = it.teamName, avatarUrl = it.teamIconUrl)
        }
    }

    /**
     * Seeds an unsaved conversation. Without an assistant in the settings, an agent default
     * message becomes a local bubble with id "0". With an assistant, the repository's initial
     * messages are rendered instead and the function returns early, so any customer default
     * message is skipped. Failed settings also take the no-assistant path.
     */
    private fun initNewConversation(defaultMessage: KusInitialMessage?) {
        viewModelScope.launch {
            val localMessages = mutableListOf<KusUIChatMessage>()
            val settings = chatProvider.getChatSettings().dataOrNull
            if (settings?.assistantId() == null) {
                if (defaultMessage != null && defaultMessage.direction == KusChatMessageDirection.AGENT) {
                    val body = defaultMessage.body
                    val type = KusUiChatMessageType.TEXT
                    val user = chatMessageRepository.getOrgAsUser()
                    val timeInMillis = Calendar.getInstance().timeInMillis
                    localMessages.add(
                        KusUIChatMessage.OtherChatMessage(
                            "0",
                            body,
                            timeInMillis,
                            user = user,
                            type = type
                        )
                    )
                }
            } else {
                val initialMessages = chatMessageRepository.getInitialMessages()
                if (initialMessages.isNotEmpty()) {
                    convertChatResponseToUIModel(initialMessages)
                    return@launch
                }
            }

            // A customer default message is shown locally and also sent; because no conversation
            // is loaded, the send creates one.
            if (defaultMessage?.direction == KusChatMessageDirection.CUSTOMER) {
                val timeInMillis = Calendar.getInstance().timeInMillis
                localMessages.add(
                    KusUIChatMessage.SelfChatMessage(
                        "0",
                        defaultMessage.body,
                        timeInMillis,
                        type = KusUiChatMessageType.TEXT
                    )
                )
                try {
                    postMessageWithAttachments(defaultMessage.body)
                } catch (e: Exception) {
                    KusLog.kusLogDebug("Error creating new conversation with customer default message " + e.localizedMessage)
                }
            }

            // Local messages are appended after any chat messages already present.
            val chatMessages = _chatUiData.value?.chatMessages?.toMutableList() ?: mutableListOf()
            chatMessages.addAll(localMessages)
            _chatUiData.postValue(
                _chatUiData.value?.copy(chatMessages = chatMessages)
                    ?: ChatUiData(chatMessages = localMessages)
            )
        }
    }

    /**
     * Sends one customer message. It clears any quick reply, then either creates a conversation
     * when none is loaded or sends into the loaded one. The FAILED local copies are built up front
     * but shown only when the send fails.
     */
    private fun postMessageWithAttachments(
        message: String?,
        attachments: List<KusChatAttachment>? = null,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        messageAction: KusMessageAction? = null
    ) {
        viewModelScope.launch {
            val currentUiData = _chatUiData.value
            if (currentUiData?.quickReply != null) {
                _chatUiData.postValue(currentUiData.copy(quickReply = null))
            }
            val localMessages = convertToLocalMessages(message, attachments, KusUIChatMessageState.FAILED)

            // A non-success conversation means nothing is saved yet, so this path creates one. A
            // null message returns without sending anything, attachments included.
            val conversationResult = getConversation().value
            if (conversationResult !is KusResult.Success) {
                if (message == null) {
                    return@launch
                }
                val messages = arrayListOf(message)
                val uploadAttachments = attachments?.mapNotNull { it.asNetworkModel() }
                // Disables the send button while the conversation is created.
                creatingConversation.value = true
                val customAttributes = try {
                    describeAttributes?.custom
                } catch (e: Exception) {
                    KusLog.kusLogDebug("Error converting conversation describe attributes")
                    null
                }
                // An agent default message is sent along as the conversation's initial message.
                val initialMessages =
                    if (defaultMessage?.direction == KusChatMessageDirection.AGENT) listOf(defaultMessage) else null

                when (val result = chatMessageRepository.createConversation(
                    title,
                    messages,
                    uploadAttachments,
                    messageAction,
                    lastDeflectionData,
                    customAttributes,
                    initialMessages
                )) {
                    is KusResult.Success -> {
                        creatingConversation.value = false
                        // The callback registered under the starting id hears the outcome. On
                        // success it receives the second value of the result pair.
                        Dranebex.openNewConversationMap[safeArgsConversationId]
                            ?.invoke(KusResult.Success(result.data.second))
                        // Posting the new id reloads the conversation chain for the created
                        // conversation.
                        _conversationId.postValue(result.data.first.id)
                    }
                    is KusResult.Error -> {
                        creatingConversation.value = false
                        // On failure the typed content is shown as failed local messages so it can
                        // be retried.
                        upsertLocalMessages(localMessages)
                        Dranebex.openNewConversationMap[safeArgsConversationId]
                            ?.invoke(KusResult.Error(result.exception))
                    }
                    else -> {}
                }
                return@launch
            }

            val result = chatMessageRepository.sendMessageWithAttachment(
                message,
                messageAction,
                attachments?.mapNotNull { it.asNetworkModel() },
                conversationResult.data.id,
                lastDeflectionData
            )
            if (result is KusResult.Error) {
                // A closed conversation triggers a reload instead of failed bubbles; other errors
                // show the failed copies.
                if (result.exception is KusConversationClosedException) {
                    retryFetchConversation()
                } else {
                    upsertLocalMessages(localMessages)
                }
            }
            // Scrolls after every send into a loaded conversation, successful or not; the create
            // path returned earlier.
            _scrollToBottomEvent.postValue(KusEvent(true))
        }
    }

    /**
     * Hides the button unless the network is connected, the chat has ended, the conversation is
     * not deleted and the global option does not hide it. Even then it hides only for
     * singleSessionChat with an active conversation. For example, connected, ended,
     * single-session, with one active id gives true; with no active ids it gives false.
     */
    private fun shouldHideNewConversationButton(
        chatEndedEvent: KusEvent<Boolean>,
        conversationIds: Set<String>,
        networkConnected: Boolean,
        conversationDeletedEvent: KusEvent<Boolean>
    ): Boolean {
        val shouldHideNewConversationButton = Dranebex.dranebexOptions?.shouldHideNewConversationButton ?: false
        val value = chatEndedEvent.peekContent()
        val isConversationDeleted = conversationDeletedEvent.peekContent()
        return if (networkConnected && value && !isConversationDeleted && !shouldHideNewConversationButton) {
            (_chatSettings.value?.dataOrNull?.singleSessionChat ?: false) && conversationIds.isNotEmpty()
        } else {
            true
        }
    }

    /**
     * Only runs for a loaded conversation with showTypingIndicatorWeb enabled.
     */
    private fun startTyping() {
        val conversationId = conversation.value?.dataOrNull?.id
        if (!conversationId.isNullOrBlank()) {
            if (_chatSettings.value?.dataOrNull?.showTypingIndicatorWeb == true) {
                val timeInMillis = Calendar.getInstance().timeInMillis
                // Typing status is sent at most once every 3 seconds
                if (timeInMillis - lastTypingStatusSentAt > 3000L) {
                    lastTypingStatusSentAt = timeInMillis
                    stopTypingAfterDelay()
                    viewModelScope.launch {
                        chatProvider.sendTypingStatus(conversationId, KusTypingStatus.CUST_TYPING_STARTED)
                    }
                }
            }
        }
    }

    /**
     * Cancels the pending delayed stop and resets the throttle, so the next keystroke sends a
     * start immediately.
     */
    private fun stopTyping() {
        val conversationId = conversation.value?.dataOrNull?.id
        if (!conversationId.isNullOrBlank()) {
            if (_chatSettings.value?.dataOrNull?.showTypingIndicatorWeb == true) {
                customerTypingIndicatorTimer.cancel()
                lastTypingStatusSentAt = 0L
                viewModelScope.launch {
                    chatProvider.sendTypingStatus(conversationId, KusTypingStatus.CUST_TYPING_ENDED)
                }
            }
        }
    }

    /**
     * Sends CUST_TYPING_ENDED 3000 ms after the last start, unless another start or stopTyping
     * cancels it first.
     */
    private fun stopTypingAfterDelay() {
        val conversationId = conversation.value?.dataOrNull?.id
        if (!conversationId.isNullOrBlank()) {
            if (_chatSettings.value?.dataOrNull?.showTypingIndicatorWeb == true) {
                customerTypingIndicatorTimer.cancel()
                customerTypingIndicatorTimer = Timer()
                customerTypingIndicatorTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // The TimerTask runs on the timer's own thread; the send is launched into
                        // viewModelScope from there.
                        viewModelScope.launch {
                            chatProvider.sendTypingStatus(conversationId, KusTypingStatus.CUST_TYPING_ENDED)
                        }
                    }
                }, 3000L)
            }
        }
    }

    /**
     * Name of the first channel whose type matches the conversation channel type, or null when
     * there is none.
     */
    private fun sharedConversationChannelName(): String? =
        getConversation().value?.dataOrNull?.channelInfo?.data?.channels
            ?.firstOrNull { it.type == KusChannelType.CONVERSATION.value }
            ?.name

    /**
     * Checked when the coroutine runs. It subscribes only when the customer typing setting is on
     * and a channel name exists.
     */
    private fun subscribeToTypingIndicators() {
        viewModelScope.launch {
            val channelName = sharedConversationChannelName()
            if (getChatSettings().value?.dataOrNull?.showTypingIndicatorCustomerWeb == true &&
                !channelName.isNullOrBlank()
            ) {
                chatProvider.subscribeToTypingStatus(channelName)
            }
        }
    }

    private fun unsubscribeFromTypingIndicators() {
        // Uses GlobalScope, so the unsubscribe is not cancelled together with viewModelScope.
        GlobalScope.launch {
            val channelName = sharedConversationChannelName()
            if (getChatSettings().value?.dataOrNull?.showTypingIndicatorCustomerWeb == true &&
                !channelName.isNullOrBlank()
            ) {
                chatProvider.unsubscribeFromTypingStatus(channelName)
            }
        }
    }

    fun getAvatarView(): LiveData<KusUser?> {
        return avatarView
    }

    fun getChatAvailability(): LiveData<KusChatAvailability> {
        return chatAvailability
    }

    fun getChatEndedEvent(): LiveData<KusEvent<Boolean>> {
        return chatEndedEvent
    }

    fun getChatSettings(): LiveData<KusResult<KusChatSetting>> {
        return chatSettings
    }

    fun getChatUiData(): LiveData<ChatUiData> {
        return chatUiData
    }

    fun getConversation(): LiveData<KusResult<KusConversation>> {
        return conversation
    }

    fun getConversationDeletedEvent(): LiveData<KusEvent<Boolean>> {
        return conversationDeletedEvent
    }

    fun getEndChatButtonEnabled(): LiveData<Boolean> {
        return endChatButtonEnabled
    }

    fun getErrorFetchingMessagesEvent(): LiveData<KusEvent<KusUIChatMessageError>> {
        return errorFetchingMessagesEvent
    }

    fun getHideHistoryNavigation(): Boolean {
        return hideHistoryNavigation
    }

    fun getHideNewConversationButton(): LiveData<Boolean> {
        return hideNewConversationButton
    }

    fun getInputAttachments(): LiveData<MutableList<KusThumbnailFile>> {
        return inputAttachments
    }

    fun getDranebexBranding(): LiveData<Boolean> {
        return dranebexBranding
    }

    fun getLastSeenIndex(): Int? {
        return lastSeenIndex
    }

    fun getNetworkConnected(): LiveData<Boolean> {
        return networkConnected
    }

    fun getOffHoursImageUrl(): LiveData<String?> {
        return offHoursImageUrl
    }

    fun getRequestPermissionEvent(): LiveData<KusEvent<KusRequestPermission>> {
        return requestPermissionEvent
    }

    fun getScrollToBottomEvent(): LiveData<KusEvent<Boolean>> {
        return scrollToBottomEvent
    }

    fun getSendButtonDisabled(): MediatorLiveData<Boolean> {
        return sendButtonDisabled
    }

    fun getShouldHideWaitingLabel(): LiveData<Boolean> {
        return shouldHideWaitingLabel
    }

    fun getShowOfflineErrorToast(): LiveData<KusEvent<Int>> {
        return _showOfflineErrorToast
    }

    fun getShowSatisfactionConfirmation(): LiveData<KusEvent<KusUIChatSatisfaction>> {
        return _showSatisfactionConfirmation
    }

    fun getShowSatisfactionFeedback(): LiveData<KusEvent<KusUIChatSatisfaction>> {
        return _showSatisfactionFeedback
    }

    fun getShowScrollButton(): LiveData<ScrollButtonState> {
        return showScrollButton
    }

    fun getStartIntentEvent(): LiveData<KusEvent<KusStartIntent>> {
        return startIntentEvent
    }

    fun getTryReconnect(): LiveData<KusEvent<Boolean>> {
        return tryReconnect
    }

    fun getWaitingText(): LiveData<String?> {
        return waitingText
    }

    fun setLastSeenIndex(lastSeenIndex: Int?) {
        this.lastSeenIndex = lastSeenIndex
    }

    /**
     * Sends the action's display text as the message, with the action attached.
     */
    fun answerFeedbackClicked(
        action: KusMessageAction
    ) = postMessageWithAttachments(action.displayText, messageAction = action)

    fun attachDocument(thumbnailAttachment: KusThumbnailFile) {
        // The same list instance is changed and then set again, so observers are notified with
        // that instance.
        val oldUpdated = _inputAttachments.value ?: mutableListOf()
        oldUpdated += thumbnailAttachment
        _inputAttachments.value = oldUpdated
    }

    /**
     * With no id given, the current id is re-posted, which reloads the current conversation.
     */
    fun fetchChatMessages(
        conversationId: String? = null,
        isPoller: Boolean = false
    ) {
        viewModelScope.launch {
            if (isFetchingMessages) {
                return@launch
            }
            isFetchingMessages = true
            _conversationId.postValue(conversationId ?: _conversationId.value)
            if (!isPoller) {
                subscribeToTypingIndicators()
            }
            isFetchingMessages = false
        }
    }

    /**
     * For example, title "Order 12" with details "Shipped" sends "Order 12 - Shipped"; blank
     * details send only the title. The same text becomes the display text of the action.
     */
    fun kObjectSelected(action: KusKObjectAction) {
        val displayText = buildString {
            append(action.titleText)
            if (!action.detailsText.isNullOrBlank()) {
                append(" - ")
                append(action.detailsText)
            }
        }
        postMessageWithAttachments(
            displayText,
            messageAction = KusMessageAction(
                displayText,
                action.value
            )
        )
    }

    /**
     * Reports the last deflection data for the loaded conversation; does nothing while none is
     * loaded.
     */
    private fun kbDeflectArticleClicked() {
        viewModelScope.launch {
            val conversation = conversation.value
            if (!(conversation is KusResult.Success<KusConversation>)) {
                return@launch
            }

            chatProvider.sendArticlesClicked(
                conversation.data.id,
                kbRepository.getKbLastDeflectionData()
            )
        }
    }

    /**
     * Sends the action text along with the KB repository's last deflection data.
     */
    fun kbDeflectFollowupClicked(
        action: KusMessageAction
    ) {
        viewModelScope.launch {
            postMessageWithAttachments(
                action.displayText,
                lastDeflectionData = kbRepository.getKbLastDeflectionData(),
                messageAction = action
            )
        }
    }

    /**
     * Only marks a loaded conversation. GlobalScope keeps the call running after the view model is
     * cleared.
     */
    fun markRead(isFinishing: Boolean = false) {
        conversation.value?.let {
            when (it) {
                is KusResult.Success -> GlobalScope.launch {
                    chatMessageRepository.markRead(it.data.id, isFinishing)
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the conversation this one was merged into; the callback hears whether it loaded.
     */
    fun openMergedConversation(conversationId: String, callback: (KusResult<KusConversation>) -> Unit) {
        // Makes the merged conversation current first, then reports its fetch result, then
        // re-posts the id so the chain reloads it.
        viewModelScope.launch {
            chatMessageRepository.setCurrentConversationFromId(conversationId)
            callback(chatProvider.getConversation(conversationId))
            _conversationId.postValue(conversationId)
        }
    }

    /**
     * The display name is sent as text and used as the action's display text; the full path is the
     * action value.
     */
    fun mllOptionSelected(
        mllSelection: KusMllSelection
    ) = postMessageWithAttachments(
        mllSelection.displayName,
        messageAction = KusMessageAction(
            mllSelection.displayName,
            mllSelection.fullPath
        )
    )

    /**
     * Unsubscribing and marking read both use GlobalScope, so they can finish after the
     * repositories are cleared here.
     */
    fun onDestroy() {
        unsubscribeFromTypingIndicators()
        markRead(true)
        kbRepository.clear()
        chatMessageRepository.clear()
    }

    /**
     * observeForever has no lifecycle owner, so unregisterPoller has to be called to remove the
     * observer.
     */
    internal fun registerPoller() {
        chatPoller.addListener(chatPollerListener)
        pollerConfigProvider.observeChatRefreshIntervalInMs().observeForever(chatRefreshObserver)
    }

    /**
     * Removes by equality; nothing changes if the file is not in the list, but observers are still
     * notified.
     */
    fun removeAttachment(thumbnailFile: KusThumbnailFile) {
        val oldUpdated = _inputAttachments.value ?: mutableListOf()
        oldUpdated.remove(thumbnailFile)
        _inputAttachments.value = oldUpdated
    }

    fun requestPermission(permission: KusRequestPermission) {
        _requestPermissionEvent.value = KusEvent(permission)
    }

    /**
     * Re-posting the same id re-runs the conversation, message and typing chain.
     */
    fun retryFetchConversation(problemMessage: String? = null) {
        viewModelScope.launch {
            if (problemMessage != null) {
                KusLog.kusLogDebug(problemMessage)
            }
            _conversationId.postValue(_conversationId.value)
        }
    }

    /**
     * Removes the failed bubble, then resends its text, or "" when there is none, together with
     * its attachment.
     */
    fun retryMessage(tempChatMessage: KusUIChatMessage.SelfChatMessage) {
        viewModelScope.launch {
            deleteLocalMessages(listOf(tempChatMessage))
            postMessageWithAttachments(
                tempChatMessage.message ?: "",
                tempChatMessage.attachment?.let { listOf(it) }
            )
        }
    }

    /**
     * Attachments are cleared before sending; the input text is left as it is.
     */
    fun sendClicked() {
        KusLog.kusLogDebug("Send Clicked")
        val attachments = _inputAttachments.value?.map {
            it.asChatAttachment()
        }

        _inputAttachments.value = mutableListOf()
        lastSeenIndex = null
        postMessageWithAttachments(
            inputText.value ?: "",
            attachments = attachments
        )
    }

    fun sendQuickReply(action: KusMessageAction) {
        postMessageWithAttachments(
            action.displayText,
            messageAction = action
        )
    }

    fun startIntent(kusStartIntent: KusStartIntent) {
        _startIntentEvent.value = KusEvent(kusStartIntent)
    }

    /**
     * Sends "" as the conversation id when none is set. Any result other than success shows the
     * offline toast.
     */
    fun submitSatisfactionRating(
        rating: Int,
        satisfaction: KusUIChatSatisfaction
    ) {
        viewModelScope.launch {
            when (val response =
                chatMessageRepository.submitSatisfactionRating(
                    satisfaction.id, rating,
                    conversationId = _conversationId.value ?: ""
                )
            ) {
                is KusResult.Success -> {
                    val uiSatisfaction =
                        (response.data as KusSatisfaction).asUIModel(getUser(null))
                    // A follow-up question is shown only when a conversation is present, the
                    // returned satisfaction has an id and it reports a follow-up question.
                    val needFollowupQuestion =
                        getConversation().value != null &&
                                uiSatisfaction.id.isNotEmpty() &&
                                uiSatisfaction.hasFollowupQuestion

                    if (needFollowupQuestion) {
                        _showSatisfactionFeedback.postValue(KusEvent(uiSatisfaction))
                    } else {
                        _showSatisfactionConfirmation.postValue(KusEvent(uiSatisfaction))
                    }
                }

                else -> {
                    _showOfflineErrorToast.postValue(
                        KusEvent(R.string.kus_offline_try_again)
                    )
                }
            }
        }
    }

    /**
     * Blank or null text ends typing at once; other text goes through the throttled start.
     */
    fun textChanged(text: String?) {
        inputText.value = text
        if (text.isNullOrBlank()) {
            stopTyping()
        } else {
            startTyping()
        }
    }

    /**
     * Hiding resets the new-message text; showing keeps the current flag. A value is posted only
     * when it differs from the current state.
     */
    fun toggleScrollButton(show: Boolean) {
        val scrollButtonState = ScrollButtonState(
            show = show,
            shouldShowNewMessageText = if (show) {
                _showScrollButton.value?.shouldShowNewMessageText ?: false
            } else {
                false
            }
        )

        if (_showScrollButton.value != scrollButtonState) {
            _showScrollButton.postValue(scrollButtonState)
        }
    }

    internal fun unregisterPoller() {
        chatPoller.removeListener(chatPollerListener)
        pollerConfigProvider.observeChatRefreshIntervalInMs().removeObserver(chatRefreshObserver)
    }

    /**
     * Drops stored entries with the same ids, then appends the given messages. Re-upserting a
     * message replaces it and moves it to the end without duplicating it.
     */
    internal suspend fun upsertLocalMessages(messages: List<KusUIChatMessage.SelfChatMessage>) {
        withContext(defaultDispatcher) {
            val localMessages = filterLocalMessages(messages)
            localMessages.addAll(messages)
            _chatUiData.postValue(
                _chatUiData.value?.copy(localMessages = localMessages)
                    ?: ChatUiData(localMessages = localMessages)
            )
        }
    }

    /**
     * Records the visit in the KB repository, then reports the click for the loaded conversation.
     */
    fun visitKbArticle(data: KusKbArticle) {
        kbRepository.kbDeflectArticleVisited(data)
        kbDeflectArticleClicked()
    }
}
