// Stand-in for the chat service, for tests and the local start: the realtime side. Channels keep
// their messages in memory with timetokens; subscribers poll for what came after their last one.
package chatserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class Realtime {
    class Entry(
        val channel: String,
        val message: JsonElement,
        val timetoken: Long,
        val publisher: String?,
        val stored: Boolean,
        val signal: Boolean,
    ) {
        // action type -> value -> (uuid, action timetoken)
        val actions = linkedMapOf<String, MutableMap<String, MutableList<Pair<String?, Long>>>>()
    }

    private val entries = mutableListOf<Entry>()
    private val groups = linkedMapOf<String, MutableSet<String>>()
    // device token -> channels it gets pushes for
    val pushRegistrations = linkedMapOf<String, MutableSet<String>>()
    private var lastTimetoken = 0L

    // Like the real service: 17 digits, strictly increasing
    private fun nextTimetoken(): Long =
        maxOf(System.currentTimeMillis() * 10_000, lastTimetoken + 1).also { lastTimetoken = it }

    fun publish(channel: String, message: JsonElement, publisher: String?, store: Boolean = true, signal: Boolean = false): Long {
        val timetoken = nextTimetoken()
        entries.add(Entry(channel, message, timetoken, publisher, store && !signal, signal))
        return timetoken
    }

    fun addToGroup(group: String, channel: String) {
        groups.getOrPut(group) { linkedSetOf() }.add(channel)
    }

    fun removeFromGroup(group: String, channel: String) {
        groups[group]?.remove(channel)
    }

    fun channelsOf(group: String): List<String> = groups[group]?.toList().orEmpty()

    private fun stored(channel: String) = entries.filter { it.channel == channel && it.stored }

    /**
     * Up to 100 stored messages older than [start] (all when null), oldest first.
     */
    fun history(channel: String, start: Long?): JsonObject {
        val page = stored(channel).filter { start == null || it.timetoken < start }.takeLast(100)
        return JsonObject().apply {
            add("messages", JsonArray().apply {
                page.forEach { entry ->
                    add(JsonObject().apply {
                        add("message", entry.message)
                        addProperty("timetoken", entry.timetoken)
                    })
                }
            })
            addProperty("start", page.firstOrNull()?.timetoken ?: 0)
            addProperty("end", page.lastOrNull()?.timetoken ?: 0)
        }
    }

    fun fetch(channels: List<String>, end: Long?, limit: Int?): JsonObject = JsonObject().apply {
        add("channels", JsonObject().apply {
            channels.forEach { channel ->
                val page = stored(channel).filter { end == null || it.timetoken >= end }.takeLast(limit ?: 100)
                add(channel, JsonArray().apply { page.forEach { add(describe(it, withActions = true)) } })
            }
        })
    }

    fun counts(channels: List<String>, timetokens: List<Long>): JsonObject = JsonObject().apply {
        add("channels", JsonObject().apply {
            channels.forEachIndexed { index, channel ->
                // One timetoken stands for all channels
                val after = timetokens.getOrElse(index) { timetokens.firstOrNull() ?: 0 }
                addProperty(channel, stored(channel).count { it.timetoken > after })
            }
        })
    }

    fun addAction(channel: String, timetoken: Long, type: String, value: String, uuid: String?): Long? {
        val entry = entries.find { it.channel == channel && it.timetoken == timetoken } ?: return null
        val actionTimetoken = nextTimetoken()
        entry.actions.getOrPut(type) { linkedMapOf() }.getOrPut(value) { mutableListOf() }.add(uuid to actionTimetoken)
        return actionTimetoken
    }

    /**
     * What came after [since] on the channels and on the channels of the groups; without [since],
     * only the current timetoken to start from.
     */
    fun poll(channels: List<String>, groupNames: List<String>, since: Long?): JsonObject {
        // This answers at once, even when nothing is new, where a PubNub subscribe holds the
        // request open until a message comes or it times out. Without since, it gives the last
        // timetoken this stub handed out, which is 0 before any publish, rather than the current
        // server time as PubNub does.
        val subscribed = linkedMapOf<String, String?>()
        channels.forEach { subscribed[it] = null }
        groupNames.forEach { group -> channelsOf(group).forEach { subscribed.putIfAbsent(it, group) } }
        val news = if (since == null) emptyList() else entries.filter { it.timetoken > since && it.channel in subscribed }
        return JsonObject().apply {
            addProperty("timetoken", news.lastOrNull()?.timetoken ?: since ?: lastTimetoken)
            add("messages", JsonArray().apply {
                news.forEach { entry ->
                    add(describe(entry, withActions = false).apply {
                        addProperty("channel", entry.channel)
                        addProperty("subscription", subscribed[entry.channel])
                        addProperty("signal", entry.signal)
                    })
                }
            })
        }
    }

    private fun describe(entry: Entry, withActions: Boolean) = JsonObject().apply {
        add("message", entry.message)
        addProperty("timetoken", entry.timetoken)
        addProperty("publisher", entry.publisher)
        if (withActions) {
            add("actions", JsonObject().apply {
                entry.actions.forEach { (type, values) ->
                    add(type, JsonObject().apply {
                        values.forEach { (value, list) ->
                            add(value, JsonArray().apply {
                                list.forEach { (uuid, actionTimetoken) ->
                                    add(JsonObject().apply {
                                        addProperty("uuid", uuid)
                                        addProperty("actionTimetoken", actionTimetoken.toString())
                                    })
                                }
                            })
                        }
                    })
                }
            })
        }
    }
}
