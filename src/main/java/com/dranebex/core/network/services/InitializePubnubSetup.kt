/*
 * Builds the PubNub clients for a chat session from a server-issued auth grant and returns whether
 * subscribing worked. It fetches auth and starts a background re-auth loop. It then builds
 * conversation and metadata clients on the shared keyset and, when the grant has org keysets, a
 * push client on the brand's keyset. isInitialised is set on every path before it is returned, and
 * any exception leaves it false.
 */
package com.dranebex.core.network.services

import com.dranebex.core.KusServiceLocator
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.network.api.KusPubNubAuthBody
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.PubNub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun KusPubnubService.initializePubnubSetup(chatSetting: KusChatSetting): Boolean {
    try {
        // Tells the server whether org keysets are configured and outbound chat is on, treating
        // null as false.
        val response = pubnubRepository.fetchPubnubAuth(
            KusPubNubAuthBody(
                chatSetting.orgPubNubKeysets?.isNotEmpty()
                    ?: false,
                chatSetting.outboundChatEnabled ?: false
            )
        )
        val fetchPubNubAuth = response.dataOrNull
        if (fetchPubNubAuth == null) {
            isInitialised = false
            KusLog.kusLogDebug("No chat history -- Pubnub is not initialised");
            return isInitialised
        }

        // Re-authenticate 450 seconds before the token's ttl runs out
        val reAuthCycleTime =
            fetchPubNubAuth.ttl - 450000.0

        // ttl is read as milliseconds: a ttl of 3,600,000 gives a 3,150,000 ms cycle. The loop
        // runs in its own scope, outlives this call and starts before the clients below exist.
        pubnubInitializationJob = CoroutineScope(ioDispatcher).launch {
            reinitializePubnubLoop(reAuthCycleTime)
        }

        val pnConfiguration = createPNConfiguration(chatSetting.sharedPubNubKeySet)
        _pubnubConvo = PubNub(pnConfiguration)
        _pubnubConvo.setToken(fetchPubNubAuth.sharedKeyset.token)
        _pubnubConvo.addListener(KusServiceLocator.providePubNubListener(context))

        _pubnubMeta = PubNub(pnConfiguration)
        _pubnubMeta.setToken(fetchPubNubAuth.sharedKeyset.token)
        _pubnubMeta.addListener(KusServiceLocator.providePubNubListener(context))

        if (fetchPubNubAuth.orgKeysets.isNotEmpty()) {
            // Each returned keyset takes the brand of the configured keyset with the same publish
            // and subscribe keys, or null if none matches.
            fetchPubNubAuth.orgKeysets.forEach {
                it.brand =
                    chatSetting.orgPubNubKeysets?.find { keyset ->
                        keyset.publishKey == it.publishKey && keyset.subscribeKey == it.subscribeKey
                    }?.brand
            }

            // The keyset with the current brand wins, otherwise the first one; the isNotEmpty
            // check keeps first() from throwing.
            val pubnubKeySet =
                fetchPubNubAuth.orgKeysets.find { it.brand == chatSetting.brandId() }
                    ?: fetchPubNubAuth.orgKeysets.first()

            val pnConfiguration = createPNConfiguration(
                KusChatSetting.PubNubKeySet(
                    pubnubKeySet.publishKey!!,
                    pubnubKeySet.subscribeKey!!,
                    pubnubKeySet.brand
                )
            )
            _pushNotificationPubnub = PubNub(pnConfiguration)
            _pushNotificationPubnub?.setToken(pubnubKeySet.token)
        }

        isInitialised = subscribePubnub(chatSetting)
        KusLog.kusLogDebug("Pubnub ${if (isInitialised) "is" else "is not"} initialised")
    } catch (error: Exception) {
        isInitialised = false
        KusLog.kusLogError("Pubnub is not initialised -- ${error.localizedMessage}")
    }
    return isInitialised
}
