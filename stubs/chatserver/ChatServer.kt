// Stand-in for the chat service, for tests and the local start: the REST endpoints the chat SDK's
// APIs call and the realtime endpoints its realtime stand-in (stubs/com/pubnub) uses, on the JDK's
// HttpServer. State lives in ChatState, seeded from seed.json.
package chatserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ChatServer {
    private val gson = Gson()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private lateinit var state: ChatState

    private class Call(val exchange: HttpExchange, val params: List<String>) {
        val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split("&")
            .filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

        val body: JsonObject by lazy {
            val text = exchange.requestBody.bufferedReader().use { it.readText() }
            if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }

        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        val language: String? get() = header("Accept-Language")

        fun token() = state.authorize(header("x-dranebex-tracking-token"))
    }

    private class Route(val method: String, pattern: String, val handle: (Call) -> JsonElement?) {
        val regex = Regex("^" + pattern.replace(Regex("\\{[a-zA-Z]+}"), "([^/]+)") + "$")
    }

    private val routes = listOf(
        // tracking tokens and customers
        Route("GET", "/c/v1/tracking/tokens/current") { state.currentToken(it.header("x-dranebex-tracking-token")) },
        Route("POST", "/c/v1/identity") { state.identify(it.token(), it.body["jwtToken"]?.asString.orEmpty()) },
        Route("GET", "/c/v1/customers/current") { state.currentCustomer(it.token()) },
        Route("PATCH", "/c/v1/customers/current") { state.describeCustomer(it.token(), it.body); null },
        // conversations and messages
        Route("GET", "/c/v1/customers/current/conversations") {
            state.conversations(it.token(), it.query["page"]?.toInt() ?: 1, it.query["pageSize"]?.toInt() ?: 100)
        },
        Route("POST", "/c/v1/conversations") { state.createConversation(it.token(), it.body) },
        Route("GET", "/c/v1/conversations/{id}") { state.conversation(it.token(), it.params[0]) },
        Route("PATCH", "/c/v1/conversations/{id}") { state.describeConversation(it.token(), it.params[0], it.body) },
        Route("PUT", "/c/v1/conversations/{id}/end") { state.endConversation(it.token(), it.params[0]) },
        Route("PUT", "/c/v1/conversations/{id}/articles/clicked") {
            state.articlesClicked(it.token(), it.params[0], it.body); null
        },
        Route("POST", "/c/v1/conversations/{id}/messages") { state.postMessage(it.token(), it.params[0], it.body) },
        Route("GET", "/c/v1/conversations/{id}/messages") {
            state.messagesBefore(it.token(), it.params[0], it.query["before"]?.toLong(), it.query["pageSize"]?.toInt() ?: 100)
        },
        Route("PUT", "/c/v1/satisfaction/{id}") { state.rateSatisfaction(it.token(), it.params[0], it.body) },
        Route("POST", "/c/v1/pubnub/auth") { state.realtimeGrant(it.token()) },
        // public
        Route("GET", "/p/v1/chat/settings") { state.chatSettings() },
        Route("GET", "/p/v1/kb/{kb}/settings") { state.knowledgeBaseSettings(it.params[0]) },
        Route("GET", "/p/v1/kb/{kb}/categories/root") { state.rootCategory(it.params[0], it.language) },
        Route("GET", "/p/v1/kb/{kb}/categories/{id}") {
            state.category(it.params[0], it.params[1], it.query["skip"]?.toInt() ?: 0, it.language)
        },
        Route("GET", "/p/v1/kb/{kb}/articles/featured") { state.featuredArticles(it.params[0], it.language) },
        Route("GET", "/p/v1/kb/{kb}/articles/{id}") { state.article(it.params[0], it.params[1]) },
        Route("GET", "/p/v1/kb/{kb}/search") {
            state.search(
                it.params[0],
                it.query["term"].orEmpty(),
                it.language,
                it.query["page"]?.toInt() ?: 1,
                it.query["pageSize"]?.toInt() ?: 20
            )
        },
        // realtime
        Route("POST", "/realtime/publish") {
            val timetoken = state.realtime.publish(
                it.body["channel"].asString,
                it.body["message"],
                it.body["publisher"]?.asString,
                store = it.body["store"]?.asBoolean ?: true,
                signal = it.body["signal"]?.asBoolean ?: false
            )
            JsonObject().apply { addProperty("timetoken", timetoken) }
        },
        Route("GET", "/realtime/history") { state.realtime.history(it.query.getValue("channel"), it.query["start"]?.toLong()) },
        Route("POST", "/realtime/fetch") {
            state.realtime.fetch(
                it.body["channels"].asJsonArray.map { channel -> channel.asString },
                it.body["end"]?.asLong,
                it.body["limit"]?.asInt
            )
        },
        Route("POST", "/realtime/counts") {
            state.realtime.counts(
                it.body["channels"].asJsonArray.map { channel -> channel.asString },
                it.body["timetokens"].asJsonArray.map { timetoken -> timetoken.asLong }
            )
        },
        Route("GET", "/realtime/group") {
            JsonObject().apply { add("channels", gson.toJsonTree(state.realtime.channelsOf(it.query.getValue("name")))) }
        },
        Route("POST", "/realtime/action") {
            val timetoken = state.realtime.addAction(
                it.body["channel"].asString,
                it.body["timetoken"].asLong,
                it.body["type"].asString,
                it.body["value"].asString,
                it.body["uuid"]?.asString
            ) ?: throw ChatException(404, "No such message")
            JsonObject().apply { addProperty("timetoken", timetoken) }
        },
        Route("POST", "/realtime/push") {
            val device = it.body["device"].asString
            if (it.body["op"].asString == "add") {
                state.realtime.pushRegistrations.getOrPut(device) { linkedSetOf() }
                    .addAll(it.body["channels"].asJsonArray.map { channel -> channel.asString })
            } else {
                // Any op other than "add" drops every channel registered for the device and
                // ignores the channels sent, whereas PubNub's removing channels from push takes
                // away only the channels named and keeps the device's other registrations.
                state.realtime.pushRegistrations.remove(device)
            }
            null
        },
        Route("GET", "/realtime/poll") {
            state.realtime.poll(
                it.query["channels"].orEmpty().split(",").filter { name -> name.isNotBlank() },
                it.query["groups"].orEmpty().split(",").filter { name -> name.isNotBlank() },
                it.query["since"]?.toLong()
            )
        },
    )

    /**
     * Starts serving on 127.0.0.1:[port] with a fresh state from [seed]; a running server is
     * stopped first.
     */
    fun start(port: Int = 8766, seed: File = File("stubs/chatserver/seed.json")): ChatServer {
        stop()
        state = ChatState(JsonParser.parseString(seed.readText()).asJsonObject)
        executor = Executors.newCachedThreadPool()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            setExecutor(executor)
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        executor?.shutdownNow()
        executor = null
    }

    private fun handle(exchange: HttpExchange) {
        // Repeated slashes ("//c/v1/...") name the same path
        val path = exchange.requestURI.rawPath.replace(Regex("/+"), "/")
        val routed = routes.asSequence()
            .filter { it.method == exchange.requestMethod }
            .mapNotNull { route -> route.regex.find(path)?.let { route to it.groupValues.drop(1) } }
            .firstOrNull()
        try {
            if (routed == null) throw ChatException(404, "No endpoint ${exchange.requestMethod} $path")
            val (route, params) = routed
            val call = Call(exchange, params.map { URLDecoder.decode(it, "UTF-8") })
            val answer = synchronized(state) { route.handle(call) }
            exchange.responseHeaders.add("x-dranebex-chat-messages-global-poller", state.pollIntervalSeconds.toString())
            respond(exchange, if (answer == null) 204 else 200, answer)
        } catch (e: ChatException) {
            respond(exchange, e.status, error(e.status, e.message))
        } catch (e: Exception) {
            respond(exchange, 400, error(400, e.toString()))
        }
    }

    private fun error(status: Int, message: String?) = JsonObject().apply {
        add("errors", gson.toJsonTree(listOf(mapOf("status" to status.toString(), "title" to message))))
    }

    private fun respond(exchange: HttpExchange, status: Int, body: JsonElement?) {
        val bytes = body?.let { gson.toJson(it).toByteArray(Charsets.UTF_8) }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.use { out -> out.write(it) } }
        exchange.close()
    }

    /**
     * Runs the stand-in on its own: `[port] [seed file]`.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        start(args.getOrNull(0)?.toInt() ?: 8766, File(args.getOrNull(1) ?: "stubs/chatserver/seed.json"))
        println("chat server stand-in on http://127.0.0.1:${args.getOrNull(0) ?: 8766}/")
    }
}
