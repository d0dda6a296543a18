/*
 * Builds the chat and knowledge-base SDK's object graph eagerly in the constructor: one Moshi,
 * per-manager OkHttp builders sharing one headers interceptor, then repositories and providers,
 * each wired to pieces built earlier. Declaration order matters because each initializer reads
 * fields declared above it. The companion's init parses the API key, records the organization and
 * stores the single instance that kbBaseUrl reads; touching instance before init throws
 * UninitializedPropertyAccessException.
 */
package com.dranebex.core

import android.app.Application
import com.dranebex.core.adapters.moshi.KusDateJsonAdapter
import com.dranebex.core.adapters.moshi.chat.KusChatMessageJsonAdapter
import com.dranebex.core.adapters.moshi.chat.KusChatSatisfactionFormJsonAdapter
import com.dranebex.core.adapters.moshi.chat.KusChatSatisfactionJsonAdapter
import com.dranebex.core.adapters.moshi.chat.KusMessageTemplateJsonAdapter
import com.dranebex.core.adapters.moshi.kb.KusKbJsonAdapter
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.listeners.PollerConfigProvider
import com.dranebex.core.network.interceptors.KusHeadersInterceptor
import com.dranebex.core.network.services.KusClientNetworkManager
import com.dranebex.core.network.services.KusPublicNetworkManager
import com.dranebex.core.network.services.KusPubnubService
import com.dranebex.core.network.services.KusTTNetworkManager
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.KusCurrentUserRepositoryImpl
import com.dranebex.core.repository.KusTrackingTokenRepositoryImpl
import com.dranebex.core.repository.chat.KusAssistantRepositoryImpl
import com.dranebex.core.repository.chat.KusChatMessageRepositoryImpl
import com.dranebex.core.repository.chat.KusConversationRepositoryImpl
import com.dranebex.core.repository.chat.KusPubnubRepositoryImpl
import com.dranebex.core.repository.chat.KusUserRepositoryImpl
import com.dranebex.core.repository.kb.KusKbRepositoryImpl
import com.dranebex.core.utils.extensions.jsonFromBase64EncodedJsonString
import com.dranebex.core.utils.helpers.KusSharedPreferences
import com.dranebex.ui.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import java.util.Locale

/**
 * The SDK's object graph: network clients, repositories and providers for one organization. The
 * service's base URL is the `kus_base_url` setting.
 */
class DranebexCore private constructor(
    val context: Application,
    locale: Locale?,
    pollerConfigProvider: PollerConfigProvider,
) {
    /**
     * trimEnd removes every trailing slash, so paths appended as "/kb/..." never produce a double
     * slash.
     */
    internal val baseUrl: String = context.getString(R.string.kus_base_url).trimEnd('/')

    /**
     * Moshi tries adapters in the order they were added, so the specific adapters win and the
     * reflective factory, added last, only takes the types they decline.
     */
    internal val moshi: Moshi = Moshi.Builder()
        .add(KusDateJsonAdapter())
        .add(KusChatMessageJsonAdapter())
        .add(KusChatSatisfactionFormJsonAdapter())
        .add(KusChatSatisfactionJsonAdapter())
        .add(KusMessageTemplateJsonAdapter())
        .add(KusKbJsonAdapter())
        // Models without a generated adapter are read by reflection
        .add(KotlinJsonAdapterFactory())
        .build()

    internal val sharedPreferences = KusSharedPreferences(context)

    /**
     * One interceptor, built from the locale and poller config, is shared by every client built
     * below.
     */
    private val headersInterceptor = KusHeadersInterceptor(locale, pollerConfigProvider)

    private fun httpClientBuilder() = OkHttpClient.Builder().addInterceptor(headersInterceptor)

    /**
     * Built before the other network pieces because both the client manager and the pubnub service
     * take it.
     */
    internal val trackingTokenRepository = KusTrackingTokenRepositoryImpl(
        KusTTNetworkManager(httpClientBuilder(), moshi, baseUrl).ttService,
        sharedPreferences
    )

    private val clientNetworkManager =
        KusClientNetworkManager(httpClientBuilder(), moshi, baseUrl, trackingTokenRepository)

    /**
     * Chat settings and the knowledge base come from the public manager's services, while user,
     * conversation and message data come from the client manager's.
     */
    private val publicNetworkManager = KusPublicNetworkManager(httpClientBuilder(), moshi, baseUrl, context)

    internal val chatSettingRepository = KusChatSettingRepository(publicNetworkManager.chatService)

    internal val assistantRepository = KusAssistantRepositoryImpl(clientNetworkManager.chatService)

    internal val userRepository = KusUserRepositoryImpl(clientNetworkManager.chatService, assistantRepository)

    internal val currentUserRepository = KusCurrentUserRepositoryImpl(clientNetworkManager.chatService)

    /**
     * Needs the settings and tracking-token repositories, so it is built after them and before the
     * conversation and message repositories that take it.
     */
    internal val pubnubService = KusPubnubService(
        context,
        moshi,
        trackingTokenRepository,
        chatSettingRepository,
        KusPubnubRepositoryImpl(clientNetworkManager.pubnubService),
        sharedPreferences
    )

    internal val conversationRepository =
        KusConversationRepositoryImpl(clientNetworkManager.chatService, userRepository, pubnubService)

    internal val chatMessageRepository = KusChatMessageRepositoryImpl(
        clientNetworkManager.chatService,
        conversationRepository,
        userRepository,
        pubnubService
    )

    /**
     * The listeners are passed as a lambda, so KusServiceLocator is consulted whenever the
     * provider calls it rather than while this graph is built.
     */
    private val chatProvider = KusChatProvider(
        chatSettingRepository,
        conversationRepository,
        chatMessageRepository,
        pubnubService,
        { KusServiceLocator.providePubNubListener(context).chatListeners }
    )

    private val kbProvider = KusKbProvider(KusKbRepositoryImpl(publicNetworkManager.kbService), chatSettingRepository)

    internal fun kusChatProvider(): KusChatProvider = chatProvider

    internal fun kusKbProvider(): KusKbProvider = kbProvider

    /**
     * Forgets everything cached for the customer that was logged in.
     */
    internal fun clear() {
        // Only cached state is cleared; the network managers, the interceptor and instance stay,
        // so the same graph remains usable afterwards.
        pubnubService.resetPubnub()
        userRepository.clear()
        assistantRepository.clear()
        chatMessageRepository.clear()
        chatProvider.clear()
    }

    companion object {
        lateinit var instance: DranebexCore
            private set

        var orgId: String? = null
            private set

        /**
         * orgName is optional: a blank one becomes null without failing init.
         */
        var orgName: String? = null
            private set

        private var logLevel = 0

        fun logLevel(): Int = logLevel

        /**
         * Public address of a knowledge base, under the service's base URL.
         */
        fun kbBaseUrl(subdomain: String?): String = "${instance.baseUrl}/kb/${subdomain.orEmpty()}"

        /**
         * The API key is a token whose payload names the organization ("org", "orgName").
         */
        internal fun init(
            application: Application,
            apiKey: String,
            logLevel: Int,
            locale: Locale?,
            pollerConfigProvider: PollerConfigProvider,
        ): DranebexCore {
            // The key needs at least two dot-separated parts, and the second is decoded from
            // base64 into JSON; a missing part or a failed decode is rethrown as
            // KusApplicationException, so callers see one exception type.
            val payload = try {
                apiKey.split(".")[1].jsonFromBase64EncodedJsonString()
            } catch (e: Exception) {
                throw KusApplicationException("Invalid API key")
            }
            // A blank org ends init here, before orgName, logLevel or instance change, so the
            // values from an earlier successful init stay.
            orgId = payload.optString("org").takeIf { it.isNotBlank() }
                ?: throw KusApplicationException("Invalid API key: no organization")
            orgName = payload.optString("orgName").takeIf { it.isNotBlank() }
            this.logLevel = logLevel
            // instance is assigned only after the constructor finishes, so a failing constructor
            // leaves any earlier instance in place.
            return DranebexCore(application, locale, pollerConfigProvider).also { instance = it }
        }
    }
}
