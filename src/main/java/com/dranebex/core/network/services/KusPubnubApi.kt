/*
 * Declares the publish/subscribe operations the chat layer relies on: channel subscription,
 * channel and message reads, push registration, and delivery, read, typing, rating and presence
 * signals. Network reads and writes are suspend functions, while subscription changes, presence,
 * reset and channel-id mapping are plain calls usable outside a coroutine.
 */
package com.dranebex.core.network.services

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.pubnub.KusPresenceEvent

internal interface KusPubnubApi {

    suspend fun initAndSubscribe(): Boolean
    suspend fun fetchActiveChannelList(): KusResult<List<String>>
    /**
     * Unlike fetchActiveChannelList, this may return null in place of a KusResult.
     */
    suspend fun fetchAllChannelList(): KusResult<List<String>>?
    suspend fun fetchUnreadCountMap(): Map<String, Int>?
    suspend fun fetchMessagesWithoutDeliveryAction(channelName: String): Pair<String, List<KusChatMessage>>?
    suspend fun checkOrSubscribe()
    fun subscribeChannel(name: String)
    fun unsubscribeChannel(name: String)
    /**
     * Push registration and its reverse both report their outcome as a KusResult<Boolean>.
     */
    suspend fun registerDeviceToken(deviceToken: String): KusResult<Boolean>
    suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean>
    suspend fun markAsDelivered(messageTimeToken: Long, channelName: String)
    suspend fun addSatisfactionRating(satisfaction: KusSatisfaction, channelName: String)
    suspend fun storeReadReceipt(channelName: String): KusResult<Boolean>
    suspend fun sendTypingStatus(typingStatus: KusTypingStatus, channelName: String): KusResult<Boolean>
    suspend fun getLastReadTimestamp(channelNames: List<String>): Map<String, Long>?
    suspend fun getChatHistory(channelName: String, startTimeToken: Long? = null): KusResult<List<Any>>
    fun sendPresenceActivity(presence: KusPresenceEvent)
    fun channelIdFromChannelName(channelName: String): String
    fun resetPubnub()
}
