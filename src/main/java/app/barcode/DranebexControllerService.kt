/*
 * Manages the customer-support chat session with the Dranebex SDK: it checks whether the stored
 * session's customer is logged in, logs in with a token, logs out, and opens the chat UI. On login
 * it stores the returned customer id together with that token. isLoggedIn feeds logInDranebex,
 * which skips login only when the check yields exactly true. Opening chat registers a listener
 * whose only active callback tags each new conversation with the same app-version attributes sent
 * for the customer.
 */
package app.barcode

import app.subscription.SignInUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserRepositoryDispatcher
import app.subscription.UserRepositoryHolderB
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser
import com.dranebex.ui.Dranebex
import com.talvelin.domain.model.DranebexSession

/**
 * Wraps the Dranebex SDK singleton: login is keyed on the stored session, and opening chat also
 * sends app-version attributes.
 */
class DranebexControllerService(
    private val identityRepository: SignInUseCase,
    private val userRepositoryDispatcher: UserRepositoryDispatcher,
    private val userRepositoryHolder: UserRepositoryHolderB,
    private val userFlowUseCase: UserFlowUseCase,
    private val errorLogger: ErrorReporter,
) {
    companion object {
        /**
         * Needs no instance, so it can run without the service's dependencies.
         */
        suspend fun registerPushToken(token: String) {
            Dranebex.getInstance().registerDeviceToken(token)
        }
    }

    /**
     * Shared by openDranebex for the customer and by the listener for each new conversation.
     */
    private val appVersionAttributes = mapOf(
        "appVersionStr" to "3.0.3"
    )
    /**
     * Created on first use; every openDranebex call passes this same instance.
     */
    private val chatListener by lazy { DranebexChatListener() }

    suspend fun isLoggedIn() = errorLogger.runCatching("isLoggedIn()") {
        // With no stored session the check ends as false without calling the SDK; a non-null value
        // of another type throws at the cast.
        val session = userRepositoryDispatcher.dispatch() as DranebexSession? ?: return@runCatching false

        // Asks the SDK about this session's customer id; a result with no data counts as not
        // logged in.
        Dranebex.getInstance().isLoggedIn(customerId = session.id)
            .dataOrNull ?: false
    }

    suspend fun logInDranebex() {
        val isLoggedIn = isLoggedIn()
        // Only an exact true skips login; false or any other result goes on to log in.
        if (isLoggedIn == true) {
            return
        }
        errorLogger.runCatching("logInDranebex()") {
            // The identity use case's result is cast to String, throwing if it is anything else.
            val kacToken = identityRepository.execute() as String
            Dranebex.getInstance()
                .logIn(kacToken)
                .dataOrNull
                ?.id
                ?.let {
                    userFlowUseCase.userRepository.startDranebexSession(
                        DranebexSession(
                            it,
                            kacToken
                        )
                    )
                }
        }
    }

    @Suppress("unused")
    suspend fun logOut() {
        // Push deregistration comes before the SDK logout, and the stored session is cleared only
        // after both SDK calls return.
        Dranebex.getInstance().deregisterDeviceForPushNotifications()
        Dranebex.getInstance().logOut()
        userRepositoryHolder.userRepository.clearSession()
    }

    @Suppress("unused")
    suspend fun openDranebex() {
        // Attributes are sent first and the listener is added before open, so a conversation
        // created in the opened chat reaches onConversationCreated.
        Dranebex.getInstance().describeCustomer(KusCustomerDescribeAttributes(custom = appVersionAttributes))
        Dranebex.getInstance().addChatListener(chatListener)
        Dranebex.getInstance().open()
    }

    /**
     * Only onConversationCreated acts; every other callback is empty.
     */
    @Suppress("unused")
    inner class DranebexChatListener : KusChatListener {
        override fun onChatMessageReceived(
            conversationId: String,
            chatMessage: KusChatMessage
        ) {
            // do nothing
        }

        override fun onConversationCreated(conversation: KusConversation) {
            // Tags each new conversation with the app-version attributes; the result goes to
            // ConversationDescribeCallback, which discards it.
            Dranebex.getInstance().describeConversation(
                conversationId = conversation.id,
                attributes = appVersionAttributes,
                callback = ConversationDescribeCallback
            )
        }

        override fun onConversationDeleted(conversation: KusConversation) {
            // do nothing
        }

        override fun onConversationEnded(conversation: KusConversation) {
            // do nothing
        }

        override fun onConversationUnended(conversation: KusConversation) {
            // do nothing
        }

        override fun onUnreadCountChange(
            conversationId: String,
            unreadCount: Int
        ) {
            // do nothing
        }

        override fun onAgentIsTyping(
            conversationId: String,
            typingIndicator: KusTypingIndicator
        ) {
            // do nothing
        }

        override fun onCustomerDeleted() {
            // do nothing
        }

        override fun onCustomerMerged(customerId: String) {
            // do nothing
        }

        override fun onAgentJoined(
            conversationId: String,
            agent: KusUser
        ) {
            // do nothing
        }

        override fun onConversationLastMessageAtChanged(
            conversationId: String,
            lastMessageAt: Long
        ) {
            // do nothing
        }

        override fun onPreviewChanged(
            conversationId: String,
            preview: KusConversationPreview
        ) {
            // do nothing
        }

        override fun onSatisfactionEventReceived(
            conversationId: String,
            satisfaction: KusSatisfaction
        ) {
            // do nothing
        }

        override fun onAssistantEnded(conversation: KusConversation) {
            // do nothing
        }

        override fun onConversationMerged(
            source: KusConversation,
            target: KusConversation
        ) {
            // do nothing
        }
    }
}
