/*
 * Backs a chat history screen: it loads chat settings and availability once, observes the
 * repository's conversation result and the network state, and derives LiveData flags and texts for
 * the UI. Conversations flow from the repository result, paired with the settings result, through
 * filtering, sorting and conversion on the default dispatcher into conversationList.
 * conversationList then merges with network state into historyUiData. The init block starts the
 * settings load and the first non-refresh fetch; openChat posts one-shot events, remembering the
 * notification id that opened a chat.
 */
package com.dranebex.ui.ui.chathistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.Dranebex
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUIConversation
import com.dranebex.ui.model.toUIConversation
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class KusChatHistoryViewModel(
    private val chatProvider: KusChatProvider,
    private val conversationRepository: KusUiConversationRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {

    private val _chatSettings = MutableLiveData<KusResult<KusChatSetting>>()
    val chatSettings: LiveData<KusResult<KusChatSetting>> = _chatSettings

    private val _openConversationWithId = MutableLiveData<KusEvent<String>>()
    val openConversationWithId: LiveData<KusEvent<String>> = _openConversationWithId

    /**
     * Id of the notification that last opened a chat; openChat uses it to ignore a repeated id.
     */
    private var pushNotificationId: Int? = null

    internal val conversationResult = conversationRepository.observeConversations()
    /**
     * Drives the swipe-to-refresh spinner: true only while the repository result is Loading.
     */
    private val _swipeRefreshValue = conversationResult.map { it is KusResult.Loading }
    val swipeRefreshValue : LiveData<Boolean> = _swipeRefreshValue

    private val conversationList = MediatorLiveData<List<KusUIConversation>>()

    private val _historyUiData = MediatorLiveData<HistoryUIData>()
    val historyUiData: LiveData<HistoryUIData> = _historyUiData

    /**
     * Any result other than Success, including an error, is emitted as KUS_DISABLED, so every
     * later check treats a failed lookup as not online.
     */
    val chatAvailability = liveData {
        val result = chatProvider.isChatAvailable()
        if (result is KusResult.Success) {
            emit(result.data)
        } else {
            emit(KusChatAvailability.KUS_DISABLED)
        }
    }

    /**
     * Any availability other than KUS_ONLINE selects the off-hours message; the text is null until
     * the settings result is a Success.
     */
    val greetingText = chatAvailability.combine(chatSettings) { chatAvailability, chatSettingsResult ->
        if (chatAvailability != KusChatAvailability.KUS_ONLINE) {
            chatSettingsResult.dataOrNull?.offHoursMessage
        } else {
            chatSettingsResult.dataOrNull?.greeting
        }
    }

    /**
     * When not online the waiting text is an empty string rather than null.
     */
    val waitingText = chatAvailability.combine(chatSettings) { chatAvailability, chatSettingsResult ->
        if (chatAvailability != KusChatAvailability.KUS_ONLINE) {
            ""
        } else {
            chatSettingsResult.dataOrNull?.waitMessage
        }
    }

    val networkConnected: LiveData<Boolean> = networkMonitor.observeNetworkState().map { it }

    /**
     * The list is read through conversationList.value, not as a combined source, so it is the list
     * held at the moment the result or network state changes. Example: connected, result Error and
     * no list yet gives true; with a list already shown it gives false.
     */
    val networkError = conversationResult.combine(networkConnected) { conversationResult, isNetworkConnected ->
        isNetworkConnected && conversationResult is KusResult.Error && conversationList.value.isNullOrEmpty()
    }

    val tryReconnect = networkConnected.map { isNetworkConnected ->
        KusEvent(networkMonitor.shouldReconnect(isNetworkConnected))
    }

    val emptyChatHistory = conversationResult.combine(
        networkConnected,
        chatAvailability,
        chatSettings,
        conversationList
    ) { conversationResult, isNetworkConnected, chatAvailability, chatSettingsResult, conversationList ->
        var shouldShowChatLauncher: String? = null
        // The off-hours image URL is set only when chat is not online; otherwise the second value
        // of the pair stays null.
        if (chatAvailability != KusChatAvailability.KUS_ONLINE) {
            shouldShowChatLauncher = chatSettingsResult.dataOrNull?.offHoursImageUrl
        }

        // The empty state needs a connection, a successful load and an empty or null list, so it
        // is not shown while loading or after an error.
        val shouldShowEmptyState = isNetworkConnected &&
                conversationResult is KusResult.Success &&
                conversationList.isNullOrEmpty()

        Pair(shouldShowEmptyState, shouldShowChatLauncher)
    }

    val hideNewConversationButton = conversationResult
        .combine(conversationList) { conversationResult, conversationList ->
            shouldHideNewConversationButton(conversationResult, conversationList)
        }

    /**
     * Depends only on the global options, not on the loaded conversations.
     */
    val hideNewConversationButtonInEmptyView = liveData {
        emit(Dranebex.dranebexOptions?.shouldHideNewConversationButton == true)
    }

    private val _dranebexBranding = MutableLiveData<Boolean>()
    val dranebexBranding: LiveData<Boolean> = _dranebexBranding

    init {
        viewModelScope.launch {
            _chatSettings.value = chatProvider.getChatSettings()
            // When settings fail or carry no flag, branding defaults to shown.
            _dranebexBranding.postValue(_chatSettings.value?.dataOrNull?.showBrandingIdentifier ?: true)
        }

        // Starts the first load as a non-refresh fetch; its results reach the UI through
        // conversationResult.
        fetchConversations(false)
        val conversationsAndSettingsSource = conversationResult.combine(chatSettings) { conversationResult, chatSettingsResult ->
            Pair(conversationResult, chatSettingsResult)
        }

        // The banner shows only when the value is exactly false; a null network state counts as
        // online. Copying keeps any conversations already set.
        _historyUiData.addSource(networkConnected) { isNetworkConnected ->
            val networkConnectionMessage = networkConnected.value == false

            val newData = _historyUiData.value?.copy(
                showOfflineBanner = networkConnectionMessage
            ) ?: HistoryUIData(conversations = null, showOfflineBanner = networkConnectionMessage)
            _historyUiData.value = newData
        }

        // With no earlier data the banner starts hidden.
        _historyUiData.addSource(conversationList) { data ->
            val newData = _historyUiData.value?.copy(
                conversations = data
            ) ?: HistoryUIData(conversations = data, showOfflineBanner = false)
            _historyUiData.value = newData
        }

        conversationList.addSource(conversationsAndSettingsSource) { pair ->
            val conversations = pair.first
            val chatSetting = pair.second

            // The list changes only when both results are Success; on Loading or Error the
            // previous list stays. Deleted and draft conversations are dropped and the newest
            // lastMessageAt comes first.
            if (conversations is KusResult.Success && chatSetting is KusResult.Success) {
                viewModelScope.launch {
                    conversationList.value = convertToModel(
                        conversations = conversations.data
                            .filter { !it.isConversationDeleted && !it.isDraftConversation }
                            .sortedByDescending { it.lastMessageAt },
                        chatSetting.data
                    ).toMutableList()
                }
            }
        }
    }

    /**
     * The first user of the conversation is shown as the counterpart unless the conversation is
     * closed with a satisfaction value, or has no users; then the team name and icon from settings
     * are used. Example: a closed conversation whose satisfaction is non-null shows the team.
     */
    private suspend fun convertToModel(conversations: List<KusConversation>, settings: KusChatSetting): List<KusUIConversation> =
        withContext(defaultDispatcher) {
            ArrayList<KusUIConversation>().apply {
                for (conversation in conversations) {
                    if (!conversation.isConversationDeleted) {
                        val chatUsers = conversation.users

                        val uiModel = if (
                            ((!conversation.isConversationClosed || conversation.satisfaction == null) &&
                                    !chatUsers.isNullOrEmpty())
                        ) {
                            conversation.toUIConversation(chatUsers.firstOrNull())
                        } else {
                            conversation.toUIConversation(
                                KusUser(
                                    displayName = settings.teamName,
                                    avatarUrl = settings.teamIconUrl
                                )
                            )
                        }
                        add(uiModel)
                    }
                }
            }
        }

    /**
     * The global option wins. Otherwise Loading follows the single-session setting, and Error
     * hides the button. With a Success result, an empty list hides it. In single-session mode, a
     * non-empty list hides it only while an open, non-deleted, non-draft conversation exists.
     * Example: single session on, one of two conversations open, count 1 > 0, so the button is
     * hidden. Settings are read from _chatSettings.value at call time.
     */
    private fun shouldHideNewConversationButton(
        conversationResult: KusResult<List<KusConversation>>,
        conversationList: List<KusUIConversation>
    ) = if (Dranebex.dranebexOptions?.shouldHideNewConversationButton == true) {
        true
    } else {
        val isSingleSessionEnabled = _chatSettings.value?.dataOrNull?.singleSessionChat ?: false

        when (conversationResult) {
            is KusResult.Loading -> isSingleSessionEnabled
            is KusResult.Success -> {
                when {
                    conversationList.isNullOrEmpty() -> true
                    else -> {
                        isSingleSessionEnabled && conversationResult.data.count {
                            !it.isConversationClosed &&
                                    !it.isConversationDeleted &&
                                    !it.isDraftConversation
                        } > 0
                    }
                }
            }
            is KusResult.Error -> true
            // KusResult is open to other kinds; none is expected here
            else -> true
        }
    }

    /**
     * Returns nothing; results arrive through observeConversations.
     */
    fun fetchConversations(isRefreshing: Boolean) {
        viewModelScope.launch {
            conversationRepository.fetchConversations(isRefreshing)
        }
    }

    /**
     * Posts only for a conversation id other than "-1" and a notification id not already handled.
     * The id is remembered only when posting. Example: openChat(7, "a") posts, a later openChat(7,
     * "b") is ignored, and openChat(8, "b") posts.
     */
    fun openChat(notificationId: Int, conversationId: String) {
        if ((pushNotificationId == null || notificationId != pushNotificationId) &&
            conversationId != "-1") {
            _openConversationWithId.postValue(KusEvent(conversationId))
            pushNotificationId = notificationId
        }
    }
}
