/*
 * Checks the chat SDK's calls directly against a local ChatServer, with no screen involved. Each
 * test starts the server, initializes the SDK with an organization token and the US locale, and
 * logs a member in. Teardown logs out before it stops the server. The tests then work through the
 * core instance's chat provider, conversation repository and knowledge-base provider, and unwrap
 * each KusResult with orFail so that a failed call surfaces its own exception.
 */
package com.dranebex

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import chatserver.ChatServer
import com.dranebex.core.DranebexCore
import com.dranebex.core.exception.KusConversationClosedException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.repository.chat.fetchConversation
import com.dranebex.ui.Dranebex
import com.dranebex.ui.DranebexOptions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64
import java.util.Locale

/**
 * The chat SDK against the chat server stand-in, started on the port of the kus_base_url setting.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSdkTest {

    /**
     * Builds a JWT-shaped string: a header and the given claims, each JSON encoded as URL-safe
     * Base64 without '=' padding, joined by dots, with the literal text signature as the third
     * part.
     */
    private fun token(claims: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(json: String) = encoder.encodeToString(json.toByteArray())
        return "${part("""{"alg":"none"}""")}.${part(claims)}.signature"
    }

    // A failed call fails the test with the call's own exception
    private fun <T> KusResult<T>.orFail(): T =
        (this as? KusResult.Success)?.data ?: throw AssertionError(toString(), (this as? KusResult.Error)?.exception)

    @Before
    fun startSdk() {
        // Started first because logIn, which runs later in this setup, needs the server to be
        // reachable. The port is fixed here, whereas the UI tests read theirs from the
        // kus_base_url resource.
        ChatServer.start(8766)
        // The trailing lambda is the init callback and is left empty. Initialization repeats in
        // every test's setup.
        Dranebex.init(
            ApplicationProvider.getApplicationContext<Application>(),
            token("""{"org":"org-talvelin","orgName":"talvelin"}"""),
            DranebexOptions.Builder().setUserLocale(Locale.US).build()
        ) {}
        val login = runBlocking { Dranebex.getInstance().logIn(token("""{"externalId":"member-1","email":"member@example.com"}""")) }
        // The result's toString() is the failure message, so a failed login reports its own error
        // here instead of making every test fail later.
        assertTrue(login.toString(), login is KusResult.Success)
    }

    @After
    fun stopServer() {
        // Logout comes before the server stops, so it can still reach the server.
        runBlocking { Dranebex.getInstance().logOut() }
        ChatServer.stop()
    }

    @Test
    fun sentMessageIsStoredAndFetchedBack() = runBlocking {
        val chat = DranebexCore.instance.kusChatProvider()
        // Destructuring gives the new conversation and the messages sent as its opening list.
        val (conversation, sent) = chat.createConversation("Check-in", listOf("My ticket does not scan"), null).orFail()

        // stored at the service, and read back from the conversation's realtime history
        val stored = chat.getChatMessagesBeforeTimestamp(conversation.id, null, 100).orFail()
        // Every stored item is cast to KusChatMessage, so any other item type in this history
        // fails the test with a ClassCastException.
        assertEquals(listOf("My ticket does not scan"), stored.map { (it as KusChatMessage).body })
        val fetched = chat.fetchChatMessages(conversation.id, 1, 100).orFail()
        // filterIsInstance drops non-message items. single() requires exactly one sent message,
        // and its id must be the only message id on page 1 of size 100.
        assertEquals(listOf(sent.single().id), fetched.filterIsInstance<KusChatMessage>().map { it.id })
    }

    @Test
    fun endedConversationIsClosed() = runBlocking {
        val chat = DranebexCore.instance.kusChatProvider()
        val (conversation, _) = chat.createConversation("Refund", listOf("Hello"), null).orFail()

        // The closed flag is checked twice: once on endConversation's own result, then on a fresh
        // repository read, so the closed state must persist past the call.
        assertTrue(chat.endConversation(conversation.id).orFail().isConversationClosed)
        val reread = DranebexCore.instance.conversationRepository.fetchConversation(conversation.id)
        assertTrue(reread.orFail().isConversationClosed)
        val late = chat.sendChatMessage(conversation.id, "Still there?")
        // The cast throws if the late send succeeded, which fails the test. Otherwise the error
        // must be the closed-conversation exception.
        assertTrue((late as KusResult.Error).exception is KusConversationClosedException)
    }

    @Test
    fun fetchingAPageWithTwoOpenConversationsKeepsBothActive() = runBlocking {
        val conversations = DranebexCore.instance.conversationRepository
        // These two conversations are created through the repository with no messages, unlike the
        // other tests.
        val first = conversations.createConversation("Refund", null).orFail()
        val second = conversations.createConversation("Check-in", null).orFail()
        val chat = DranebexCore.instance.kusChatProvider()

        chat.fetchConversations(1, 100).orFail()
        // Draining the main looper applies any updates posted to it after the fetch before the
        // value is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf(first.id, second.id), chat.observeActiveConversationIds().value)
    }

    @Test
    fun knowledgeBaseSearchFindsTheSeededArticle() = runBlocking {
        val articles = DranebexCore.instance.kusKbProvider().searchArticles("check in", Locale.US).orFail()

        // single() fails on zero or several results. The one result must be the article with this
        // title and id.
        assertEquals(listOf("How do I check in to a showing?"), articles.map { it.title })
        assertEquals("art-check-in", articles.single().id)
    }
}
