package com.dranebex.ui

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import chatserver.ChatServer
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIConversation
import com.dranebex.ui.ui.KusChatActivity
import com.dranebex.ui.utils.helpers.KusNotificationService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Base64

/**
 * The chat screens as the app starts them (its own SDK key), against the chat server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<KusChatActivity>>()

    @Before
    fun start() {
        ChatServer.start(app.getString(R.string.kus_base_url).toHttpUrl().port)
        val login = runBlocking { Dranebex.getInstance().logIn(chatToken("""{"externalId":"member-1","email":"member@example.com"}""")) }
        assertTrue(login.toString(), login is KusResult.Success)
    }

    @After
    fun stop() {
        // stopped activities leave the app in the background for the next test
        controllers.forEach { it.pause().stop().destroy() }
        runBlocking { Dranebex.getInstance().logOut() }
        ChatServer.stop()
    }

    private fun open(intent: Intent? = null): KusChatActivity =
        (if (intent == null) Robolectric.buildActivity(KusChatActivity::class.java)
        else Robolectric.buildActivity(KusChatActivity::class.java, intent)).also { controllers += it }.setup().get()

    // what a list of the shown screen holds (none while another screen is shown)
    private fun KusChatActivity.listed(listId: Int): List<Any> =
        (findViewById<RecyclerView>(listId)?.adapter as? KusAdapter)?.currentList.orEmpty()

    private fun KusChatActivity.shownMessages(): List<String?> =
        listed(R.id.rv_chat).filterIsInstance<KusUIChatMessage>().map { it.message }

    private fun send(activity: KusChatActivity, text: String) {
        activity.findViewById<EditText>(R.id.et_type_message).setText(text)
        val send = activity.findViewById<View>(R.id.btn_send_message)
        waitFor { send.isEnabled }
        send.performClick()
        waitFor { text in activity.shownMessages() }
    }

    @Test
    fun sentMessageIsShownAndStoredAtTheChatService() {
        val activity = open()
        send(activity, "My ticket does not scan")

        val chat = DranebexCore.instance.kusChatProvider()
        val conversation = runBlocking { chat.fetchConversations(1, 10) }.dataOrNull!!.single()
        val stored = runBlocking { chat.getChatMessagesBeforeTimestamp(conversation.id, null, 100) }.dataOrNull!!
        assertEquals(listOf("My ticket does not scan"), stored.map { (it as KusChatMessage).body })
    }

    @Test
    fun theHistoryListsTheConversation() {
        val activity = open()
        send(activity, "Can I change my plan?")
        val conversationId = runBlocking { DranebexCore.instance.kusChatProvider().fetchConversations(1, 10) }
            .dataOrNull!!.single().id

        // "up" from the conversation is the conversation list
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.listed(R.id.rv_conversation).filterIsInstance<KusUIConversation>().any { it.id == conversationId } }
    }

    @Test
    fun anEmptyMessageCannotBeSent() {
        val activity = open()
        val input = activity.findViewById<EditText>(R.id.et_type_message)
        val send = activity.findViewById<View>(R.id.btn_send_message)
        idle()
        assertFalse(send.isEnabled)
        input.setText("   ")
        idle()
        assertFalse(send.isEnabled)
        input.setText("Hello")
        waitFor { send.isEnabled }
    }

    @Test
    fun aChatPushBuildsANotificationThatOpensTheConversation() {
        send(open(), "Where is my refund?").also { controllers.forEach { it.pause().stop() } }
        val conversationId = runBlocking { DranebexCore.instance.kusChatProvider().fetchConversations(1, 10) }
            .dataOrNull!!.single().id
        val push = RemoteMessage.Builder("chat@push").addData("name", "dranebex-chat")
            .addData("body", "Your refund is on its way").addData("conversationId", conversationId).build()

        assertTrue(KusNotificationService.onMessageReceived(push, app))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(KusChatActivity::class.java.name, intent.component?.className)
        assertEquals(conversationId, intent.getStringExtra("openConversationWithId"))

        // the notification's intent opens that conversation with its messages
        val activity = open(intent)
        waitFor { "Where is my refund?" in activity.shownMessages() }
    }

    companion object {
        fun chatToken(claims: String): String {
            val encoder = Base64.getUrlEncoder().withoutPadding()
            fun part(json: String) = encoder.encodeToString(json.toByteArray())
            return "${part("""{"alg":"none"}""")}.${part(claims)}.signature"
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        // The screens call the stand-in on IO threads and post results to the main looper
        fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (true) {
                idle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(50)
            }
        }
    }
}
