// Stand-in for the realtime messaging SDK (not served by the package mirror): a client with the
// members the chat SDK calls. Publishing, history, channel groups, message counts, actions and push
// registrations go as JSON over HTTP to the chat server stand-in (`/realtime/...` under
// [PNConfiguration.origin]); subscribers get new messages by polling it.
package com.pubnub.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNLogVerbosity
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsAllChannelsResult
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.history.PNHistoryItemResult
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.pubnub.api.models.consumer.history.PNMessageCountResult
import com.pubnub.api.models.consumer.message_actions.PNAddMessageActionResult
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult
import com.pubnub.api.models.consumer.push.PNPushRemoveAllChannelsResult
import com.pubnub.api.retry.RetryConfiguration
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

data class UserId(val value: String)

class PubNubException(val errorMessage: String?) : Exception(errorMessage)

class PNConfiguration(var userId: UserId) {
    /**
     * publishKey, logVerbosity and retryConfiguration are stored but never read here, while PubNub
     * refuses to publish without a publish key, retries as the retry configuration says and logs
     * at the given verbosity.
     */
    var publishKey: String = ""
    var subscribeKey: String = ""
    var secure: Boolean = true
    var logVerbosity: PNLogVerbosity = PNLogVerbosity.NONE
    var retryConfiguration: RetryConfiguration = RetryConfiguration.None

    // Host of the realtime service, or a full base URL with its scheme (used as it is)
    var origin: String = "ps.pndsn.com"
}

/**
 * One call: [sync] runs it on the calling thread, [async] on a worker and hands the result or the
 * failure to the callback.
 */
class Endpoint<Input, Output> internal constructor(private val call: () -> Output) {
    /**
     * Whatever the call throws comes straight out, an IOException or a JSON error included, while
     * PubNub's sync reports failures as PubNubException.
     */
    fun sync(): Output = call()

    fun async(callback: (result: Output?, status: PNStatus) -> Unit) {
        PubNub.workers.execute {
            try {
                val result = call()
                callback(result, PNStatus(PNStatusCategory.PNAcknowledgmentCategory, error = false))
            } catch (e: PubNubException) {
                callback(null, PNStatus(categoryOf(e), error = true, exception = e))
            } catch (e: IOException) {
                callback(null, PNStatus(PNStatusCategory.PNTimeoutCategory, error = true, exception = PubNubException(e.message)))
            }
        }
    }

    private fun categoryOf(e: PubNubException): PNStatusCategory = when {
        e.errorMessage?.startsWith("403") == true -> PNStatusCategory.PNAccessDeniedCategory
        e.errorMessage?.startsWith("400") == true -> PNStatusCategory.PNBadRequestCategory
        else -> PNStatusCategory.PNUnknownCategory
    }
}

class PubNub(val configuration: PNConfiguration) {
    private val gson = Gson()
    private val listeners = CopyOnWriteArrayList<SubscribeCallback>()
    private val channels = linkedSetOf<String>()
    private val channelGroups = linkedSetOf<String>()
    private var token: String? = null

    // Timetoken of the last message seen by the poller; null until the first poll
    @Volatile private var cursor: Long? = null
    @Volatile private var poller: Thread? = null

    private val baseUrl: String
        get() = configuration.origin.let { origin ->
            if (origin.contains("://")) origin.trimEnd('/')
            else (if (configuration.secure) "https://" else "http://") + origin
        }

    fun setToken(token: String) {
        this.token = token
    }

    fun addListener(listener: SubscribeCallback) {
        listeners.add(listener)
    }

    fun subscribe(
        channels: List<String> = emptyList(),
        channelGroups: List<String> = emptyList(),
        withPresence: Boolean = false,
    ) {
        // withPresence is ignored and no listener ever gets a status() call, while PubNub with
        // presence also subscribes to each channel's presence channel and reports
        // PNConnectedCategory once subscribed.
        synchronized(this) {
            this.channels.addAll(channels)
            this.channelGroups.addAll(channelGroups)
        }
        startPolling()
    }

    fun unsubscribe(channels: List<String> = emptyList(), channelGroups: List<String> = emptyList()) {
        // Only drops the names: the poller keeps running and skips its polls once both sets are
        // empty, and no leave is sent, while PubNub announces a leave on unsubscribe.
        synchronized(this) {
            this.channels.removeAll(channels.toSet())
            this.channelGroups.removeAll(channelGroups.toSet())
        }
    }

    fun unsubscribeAll() {
        synchronized(this) {
            channels.clear()
            channelGroups.clear()
        }
        poller?.interrupt()
        poller = null
    }

    fun publish(channel: String, message: Any, shouldStore: Boolean? = null): Endpoint<Any, PNPublishResult> =
        Endpoint {
            val body = JsonObject().apply {
                addProperty("channel", channel)
                add("message", gson.toJsonTree(message))
                // A null shouldStore is sent as true, while PubNub then leaves storage to the key
                // set's own history setting.
                addProperty("store", shouldStore ?: true)
                addProperty("publisher", configuration.userId.value)
            }
            PNPublishResult(post("publish", body).asJsonObject["timetoken"].asLong)
        }

    fun signal(channel: String, message: Any): Endpoint<Any, PNPublishResult> = Endpoint {
        val body = JsonObject().apply {
            addProperty("channel", channel)
            add("message", gson.toJsonTree(message))
            addProperty("signal", true)
            addProperty("publisher", configuration.userId.value)
        }
        PNPublishResult(post("publish", body).asJsonObject["timetoken"].asLong)
    }

    fun history(channel: String, start: Long? = null, includeTimetoken: Boolean = false): Endpoint<Any, PNHistoryResult> =
        Endpoint {
            val query = "channel=${enc(channel)}" + (start?.let { "&start=$it" } ?: "")
            val answer = get("history?$query").asJsonObject
            val items = answer["messages"].asJsonArray.map { item ->
                val entry = item.asJsonObject
                PNHistoryItemResult(
                    entry = entry["message"],
                    timetoken = if (includeTimetoken) entry["timetoken"].asLong else null,
                )
            }
            PNHistoryResult(items, answer["start"].asLong, answer["end"].asLong)
        }

    fun fetchMessages(
        channels: List<String>,
        page: PNBoundedPage = PNBoundedPage(),
        includeMessageActions: Boolean = false,
    ): Endpoint<Any, PNFetchMessagesResult> = Endpoint {
        val body = JsonObject().apply {
            add("channels", gson.toJsonTree(channels))
            // page.start is never sent, so a fetch has no lower bound, and no limit goes out when
            // page.limit is null, while PubNub sends start as well and defaults to 100 messages
            // for one channel and 25 for several.
            page.end?.let { addProperty("end", it) }
            page.limit?.let { addProperty("limit", it) }
        }
        val answer = post("fetch", body).asJsonObject["channels"].asJsonObject
        PNFetchMessagesResult(
            answer.entrySet().associate { (name, items) ->
                name to items.asJsonArray.map { item -> fetchItem(item.asJsonObject, includeMessageActions) }
            }
        )
    }

    fun messageCounts(channels: List<String>, channelsTimetoken: List<Long>): Endpoint<Any, PNMessageCountResult> =
        Endpoint {
            val body = JsonObject().apply {
                add("channels", gson.toJsonTree(channels))
                add("timetokens", gson.toJsonTree(channelsTimetoken))
            }
            val answer = post("counts", body).asJsonObject["channels"].asJsonObject
            PNMessageCountResult(answer.entrySet().associate { (name, count) -> name to count.asLong })
        }

    fun listChannelsForChannelGroup(channelGroup: String): Endpoint<Any, PNChannelGroupsAllChannelsResult> =
        Endpoint {
            val answer = get("group?name=${enc(channelGroup)}").asJsonObject
            PNChannelGroupsAllChannelsResult(answer["channels"].asJsonArray.map { it.asString })
        }

    fun addMessageAction(channel: String, messageAction: PNMessageAction): Endpoint<Any, PNAddMessageActionResult> =
        Endpoint {
            val body = JsonObject().apply {
                addProperty("channel", channel)
                addProperty("timetoken", messageAction.messageTimetoken)
                addProperty("type", messageAction.type)
                addProperty("value", messageAction.value)
                addProperty("uuid", configuration.userId.value)
            }
            messageAction.uuid = configuration.userId.value
            messageAction.actionTimetoken = post("action", body).asJsonObject["timetoken"].asLong
            PNAddMessageActionResult(messageAction)
        }

    fun addPushNotificationsOnChannels(
        pushType: PNPushType,
        channels: List<String>,
        deviceId: String,
    ): Endpoint<Any, PNPushAddChannelResult> = Endpoint {
        post("push", pushBody("add", pushType, channels, deviceId))
        PNPushAddChannelResult()
    }

    fun removeAllPushNotificationsFromDeviceWithPushToken(
        pushType: PNPushType,
        deviceId: String,
    ): Endpoint<Any, PNPushRemoveAllChannelsResult> = Endpoint {
        post("push", pushBody("remove", pushType, emptyList(), deviceId))
        PNPushRemoveAllChannelsResult()
    }

    private fun pushBody(op: String, pushType: PNPushType, channels: List<String>, deviceId: String) =
        JsonObject().apply {
            addProperty("op", op)
            addProperty("type", pushType.name)
            add("channels", gson.toJsonTree(channels))
            addProperty("device", deviceId)
        }

    private fun fetchItem(item: JsonObject, includeActions: Boolean): PNFetchMessageItem {
        val actions = if (includeActions) {
            item["actions"]?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.associate { (type, values) ->
                type to values.asJsonObject.entrySet().associate { (value, list) ->
                    value to list.asJsonArray.map { action ->
                        PNFetchMessageItem.Action(
                            action.asJsonObject["uuid"]?.asString,
                            action.asJsonObject["actionTimetoken"].asString
                        )
                    }
                }
            }.orEmpty()
        } else {
            null
        }
        return PNFetchMessageItem(
            uuid = item["publisher"]?.takeUnless { it.isJsonNull }?.asString,
            message = item["message"],
            timetoken = item["timetoken"].asLong,
            actions = actions,
        )
    }

    // region polling
    private fun startPolling() {
        if (poller != null) return
        poller = Thread({
            while (!Thread.currentThread().isInterrupted) {
                try {
                    pollOnce()
                    Thread.sleep(POLL_INTERVAL_MS)
                } catch (e: InterruptedException) {
                    return@Thread
                } catch (e: Exception) {
                    // The service is unreachable or answered with an error: try again on the next tick
                    try {
                        Thread.sleep(POLL_INTERVAL_MS)
                    } catch (e: InterruptedException) {
                        return@Thread
                    }
                }
            }
        }, "realtime-poller").apply {
            isDaemon = true
            start()
        }
    }

    private fun pollOnce() {
        val (channelList, groupList) = synchronized(this) { channels.toList() to channelGroups.toList() }
        if (channelList.isEmpty() && groupList.isEmpty()) return
        val query = "channels=${enc(channelList.joinToString(","))}&groups=${enc(groupList.joinToString(","))}" +
            (cursor?.let { "&since=$it" } ?: "")
        val answer = get("poll?$query").asJsonObject
        val first = cursor == null
        cursor = answer["timetoken"].asLong
        // The first poll only fixes the starting point, as a fresh subscription sees no older messages
        if (first) return
        answer["messages"].asJsonArray.forEach { element ->
            val item = element.asJsonObject
            val channel = item["channel"].asString
            val subscription = item["subscription"]?.takeUnless { it.isJsonNull }?.asString
            val timetoken = item["timetoken"].asLong
            val publisher = item["publisher"]?.takeUnless { it.isJsonNull }?.asString
            val message = item["message"]
            listeners.forEach { listener ->
                if (item["signal"]?.asBoolean == true) {
                    listener.signal(this, PNSignalResult(channel, subscription, timetoken, publisher, message))
                } else {
                    listener.message(this, PNMessageResult(channel, subscription, timetoken, publisher, message))
                }
            }
        }
    }
    // endregion

    // region transport
    private fun get(path: String): JsonElement = request("GET", path, null)

    private fun post(path: String, body: JsonElement): JsonElement = request("POST", path, gson.toJson(body))

    private fun request(method: String, path: String, body: String?): JsonElement {
        val connection = URL("$baseUrl/realtime/$path").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = 5_000
            connection.readTimeout = 10_000
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("x-realtime-subscribe-key", configuration.subscribeKey)
            token?.let { connection.setRequestProperty("x-realtime-token", it) }
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            if (code !in 200..299) {
                throw PubNubException("$code $text")
            }
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text)
        } finally {
            connection.disconnect()
        }
    }

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")
    // endregion

    companion object {
        private const val POLL_INTERVAL_MS = 500L

        internal val workers = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "realtime-call").apply { isDaemon = true }
        }
    }
}
