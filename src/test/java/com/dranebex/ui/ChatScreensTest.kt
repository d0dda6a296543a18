/*
 * Runs the chat activity's real screens against the local ChatServer and checks sending, ending,
 * rating, history, push notifications and knowledge-base articles. Setup starts the server on the
 * kus_base_url port and logs a member in. Every activity built through open is recorded so
 * teardown can destroy it. Screen work finishes on other threads and is posted to the main looper,
 * so tests poll with waitFor, which drains the looper between checks. The send and endChat helpers
 * also act as assertions, because each waits for its result to appear in the list.
 */
package com.dranebex.ui

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import chatserver.ChatServer
import com.dranebex.core.DranebexCore
import com.dranebex.ui.model.KusUIConversation
import com.google.firebase.messaging.RemoteMessage
import com.talvelin.app.framework.services.TalveLinMessagingService
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.ui.KusChatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dranebex.ui.model.KusUIChatEndedEvent
import com.dranebex.ui.model.KusUIChatSatisfaction
import com.dranebex.ui.ui.chat.csat.KusCsatChatViewModel
import com.dranebex.ui.ui.chat.csat.KusCsatResponseBottomSheet
import com.dranebex.ui.ui.chat.end.KusEndChatBottomSheet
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
    /**
     * Holds every activity opened through open, in order, so stop() can destroy them. A test that
     * tears one down itself removes it from this list first.
     */
    private val controllers = mutableListOf<ActivityController<KusChatActivity>>()

    @Before
    fun start() {
        ChatServer.start(app.getString(R.string.kus_base_url).toHttpUrl().port)
        // There is no init call here, unlike ChatSdkTest, so getInstance() is used as the
        // application left it.
        val login = runBlocking { Dranebex.getInstance().logIn(chatToken("""{"externalId":"member-1","email":"member@example.com"}""")) }
        assertTrue(login.toString(), login is KusResult.Success)
    }

    @After
    fun stop() {
        // stopped activities leave the app in the background for the next test
        controllers.forEach { it.pause().stop().destroy() }
        // Logout runs before the server stops, so it can still reach the server.
        runBlocking { Dranebex.getInstance().logOut() }
        ChatServer.stop()
    }

    /**
     * The controller is recorded before setup(), which runs create, start and resume. The built
     * activity is then returned.
     */
    private fun open(intent: Intent? = null): KusChatActivity =
        (if (intent == null) Robolectric.buildActivity(KusChatActivity::class.java)
        else Robolectric.buildActivity(KusChatActivity::class.java, intent)).also { controllers += it }.setup().get()

    // what a list of the shown screen holds (none while another screen is shown)
    private fun KusChatActivity.listed(listId: Int): List<Any> =
        (findViewById<RecyclerView>(listId)?.adapter as? KusAdapter)?.currentList.orEmpty()

    /**
     * Maps the chat list's message items to their texts. Other item types are dropped, and null
     * texts are kept.
     */
    private fun KusChatActivity.shownMessages(): List<String?> =
        listed(R.id.rv_chat).filterIsInstance<KusUIChatMessage>().map { it.message }

    // the sheet or screen of the type that the chat's graph shows
    private inline fun <reified F : Fragment> KusChatActivity.shown(): F? =
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<F>().firstOrNull()

    // taps the row of the chat list that shows the first item of the type
    private inline fun <reified T> KusChatActivity.tapChatItem() {
        val list = requireViewById<RecyclerView>(R.id.rv_chat)
        // If no item of type T is listed, the index is -1, no view holder ever matches, and
        // waitFor times out. Otherwise the code waits for that row to be laid out before clicking
        // it.
        val index = listed(R.id.rv_chat).indexOfFirst { it is T }
        waitFor { list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    // the app bar's End chat, confirmed in its sheet
    private fun endChat(activity: KusChatActivity) {
        // The app bar and the sheet both use the id end_chat. Looking it up from the activity
        // finds the app bar button, while the sheet's own view gives the confirm button.
        val end = activity.requireViewById<View>(R.id.end_chat)
        waitFor { end.isShown }
        end.performClick()
        waitFor { activity.shown<KusEndChatBottomSheet>()?.view != null }
        activity.shown<KusEndChatBottomSheet>()!!.view!!.requireViewById<View>(R.id.end_chat).performClick()
        // The check compares against a newly built KusUIChatEndedEvent, so the match goes by
        // equals, not identity.
        waitFor { KusUIChatEndedEvent() in activity.listed(R.id.rv_chat) }
    }

    private fun send(activity: KusChatActivity, text: String) {
        activity.requireViewById<EditText>(R.id.et_type_message).setText(text)
        val send = activity.requireViewById<View>(R.id.btn_send_message)
        // The button enables only after the text change is processed, so the click waits for it.
        waitFor { send.isEnabled }
        send.performClick()
        // This wait also checks that the message reached the list. A timeout fails the calling
        // test.
        waitFor { text in activity.shownMessages() }
    }

    @Test
    fun sentMessageIsShownInTheList() {
        val activity = open()
        // There is no assert: send fails with timed out unless the text shows up in the chat list.
        send(activity, "My ticket does not scan")
    }

    @Test
    fun anEmptyMessageCannotBeSent() {
        val activity = open()
        val input = activity.requireViewById<EditText>(R.id.et_type_message)
        val send = activity.requireViewById<View>(R.id.btn_send_message)
        // Draining first settles the button's initial state before it is read.
        idle()
        assertFalse(send.isEnabled)
        // Three spaces count as blank text, which must keep the button disabled just as empty text
        // does.
        input.setText("   ")
        idle()
        assertFalse(send.isEnabled)
        input.setText("Hello")
        waitFor { send.isEnabled }
    }

    @Test
    fun afterAnEndedChatHelpStartsANewConversation() {
        val ended = open()
        send(ended, "Where is my refund?")
        endChat(ended)
        // The ended activity is taken out of controllers before it is torn down here, so stop()
        // does not destroy it a second time.
        controllers.removeAt(0).pause().stop().destroy()

        // Help again: an empty conversation screen, whose first message creates the next one
        send(open(), "Can I change my plan?")
        val stored = runBlocking { DranebexCore.instance.kusChatProvider().fetchConversations(1, 100) }
        // The two stored conversations are the ended one and the one created by the new screen's
        // first message.
        assertEquals(2, (stored as KusResult.Success).data.size)
    }

    @Test
    fun anEndedChatIsRatedAndItsFollowUpQuestionsAnswered() {
        val activity = open()
        send(activity, "Where is my refund?")
        endChat(activity)
        waitFor { activity.listed(R.id.rv_chat).any { it is KusUIChatSatisfaction } }
        // a tap rates with the top score; the form's introduction then opens its questions
        activity.tapChatItem<KusUIChatSatisfaction>()
        waitFor { activity.shown<KusCsatResponseBottomSheet>()?.view != null }
        val sheet = activity.shown<KusCsatResponseBottomSheet>()!!
        // ViewModelProvider with the sheet as owner returns the sheet-scoped KusCsatChatViewModel,
        // whose feedback event is read below.
        val answers = ViewModelProvider(sheet)[KusCsatChatViewModel::class.java]
        val yes = ArrayList<View>()
        // findViewsWithText adds views whose text contains Yes, ignoring case. The wait repeats
        // until the question has been rendered.
        waitFor { sheet.view!!.findViewsWithText(yes, "Yes", View.FIND_VIEWS_WITH_TEXT); yes.isNotEmpty() }
        yes.first().performClick()
        sheet.view!!.requireViewById<View>(R.id.submit).performClick()

        waitFor { answers.feedbackSubmittedEvent.value != null }
        // peekContent reads the event without marking it handled. Each !! fails the test with a
        // NullPointerException if the submission lacks data, a response or answers.
        val stored = answers.feedbackSubmittedEvent.value!!.peekContent().dataOrNull!!.response!!
        assertEquals(5, stored.rating)
        // One question was answered, so the stored answers must hold exactly one Yes.
        assertEquals(listOf("Yes"), stored.answers!!.map { it["answer"] })
    }

    @Test
    fun theHistoryListsTheConversationJustCreated() {
        val activity = open()
        send(activity, "Where is my refund?")
        // Going back from the conversation shows the history list, rv_conversation, which fills in
        // only after a wait.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.listed(R.id.rv_conversation).filterIsInstance<KusUIConversation>().size == 1 }
        // the stand-in lists it under the same customer
        val listed = activity.listed(R.id.rv_conversation).filterIsInstance<KusUIConversation>().single()
        val stored = runBlocking { DranebexCore.instance.kusChatProvider().fetchConversations(1, 100) }
        // The single listed row must carry the id of the only conversation the provider returns.
        assertEquals(listOf(listed.id), (stored as KusResult.Success).data.map { it.id })
    }

    @Test
    fun aChatPushBuildsANotificationThatOpensTheConversation() {
        val push = RemoteMessage.Builder("chat").setData(mapOf(
            "name" to "dranebex.app.chat.message.send", "conversationId" to "conv-1", "body" to "We found your ticket"
        )).build()
        // Robolectric creates the service, and the push is delivered by a direct onMessageReceived
        // call, with no messaging backend involved.
        Robolectric.buildService(TalveLinMessagingService::class.java).create().get().onMessageReceived(push)

        // single() requires exactly one posted notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The content PendingIntent's saved intent is what a tap would launch. last() takes the
        // most recently saved one.
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(KusChatActivity::class.java.name, opened.component?.className)
        assertEquals("conv-1", opened.getStringExtra("openConversationWithId"))
    }

    @Test
    fun chatPushesForTwoConversationsEachOpenTheirOwnConversation() {
        val service = Robolectric.buildService(TalveLinMessagingService::class.java).create().get()
        listOf("conv-1" to "We found your ticket", "conv-2" to "Your refund is on its way").forEach { (id, body) ->
            service.onMessageReceived(RemoteMessage.Builder("chat").setData(mapOf(
                "name" to "dranebex.app.chat.message.send", "conversationId" to id, "body" to body
            )).build())
        }

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        val opened = notifications.map { shadowOf(it.contentIntent).savedIntents.last().getStringExtra("openConversationWithId") }
        assertEquals(setOf("conv-1", "conv-2"), opened.toSet())
        // The set must hold both ids and the list must have two entries, so each push produced its
        // own notification and neither replaced nor duplicated the other.
        assertEquals(2, opened.size)
    }

    @Test
    fun aKnowledgeBaseArticleOpensFromTheChatAndItsSearchFindsIt() {
        val activity = open()
        // the bot answers with the card of the article whose words the question holds
        send(activity, "How do I check in with my ticket?")
        // Waits until the bot's reply adds the card for this article id.
        waitFor { activity.listed(R.id.rv_chat).any { (it as? KusKbArticle)?.id == "art-check-in" } }
        activity.tapChatItem<KusKbArticle>()
        waitFor {
            val page = activity.findViewById<WebView>(R.id.article_webview)
            // The article page loads in a WebView. Robolectric's shadow records the last loaded
            // URL, which must end with this article's embed path.
            page != null && shadowOf(page).lastLoadedUrl.orEmpty().endsWith("/en_us/embed/articles/how-do-i-check-in-c1a2b3")
        }
        // Triggers the toolbar's kb_search item as a tap would, which brings up the search view
        // awaited next.
        activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.kb_search, 0)
        waitFor { activity.findViewById<SearchView>(R.id.search_articles_view) != null }
        // Passing true submits the query at once, as if it were confirmed from the keyboard.
        activity.requireViewById<SearchView>(R.id.search_articles_view).setQuery("check in", true)
        waitFor { activity.listed(R.id.rv_search_articles).any { (it as? KusKbArticle)?.id == "art-check-in" } }
    }

    companion object {
        /**
         * Uses the same token shape as ChatSdkTest's token: a header and claims in URL-safe Base64
         * without padding, then the literal signature part.
         */
        fun chatToken(claims: String): String {
            val encoder = Base64.getUrlEncoder().withoutPadding()
            fun part(json: String) = encoder.encodeToString(json.toByteArray())
            return "${part("""{"alg":"none"}""")}.${part(claims)}.signature"
        }

        /**
         * Runs every task already due on the main looper.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        // The screens call the stand-in on IO threads and post results to the main looper
        fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
            // Each pass drains the looper, tests the condition, gives up once the deadline has
            // passed, and otherwise sleeps 50 ms. The condition is always checked at least once.
            // With the default 10 000 ms it runs roughly 200 times at most before check throws
            // IllegalStateException with timed out.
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
