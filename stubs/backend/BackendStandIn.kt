// Stand-in for the app's REST backend, for tests and the local start: a small HTTP server over in-memory state.
package backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/**
 * Serves the paths of all the app's Retrofit services under one base URL, http://127.0.0.1:PORT/.
 * The state comes from one seed file and lives only in memory; reset() reloads it.
 */
object BackendStandIn {
    @Volatile
    private var server: HttpServer? = null
    private var seedFile = File("stubs/backend/seed.json")
    private val routes = mutableListOf<Route>()
    internal lateinit var state: State
        private set

    /** The port actually bound, e.g. after start(0). */
    val port: Int get() = server?.address?.port ?: error("not started")
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        userRoutes()
        subscriptionRoutes()
        catalogRoutes()
        reservationRoutes()
    }

    /** Binds 127.0.0.1:[port] (0 picks a free one), loads [seed] and returns the bound port once listening. */
    @Synchronized
    fun start(port: Int, seed: File = File("stubs/backend/seed.json")): Int {
        stop()
        seedFile = seed
        reset()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return http.address.port
    }

    // Not synchronized: stopping waits for the request in flight, which holds the lock.
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Reloads all state from the seed file; sessions, reservations and PINs are dropped. */
    @Synchronized
    fun reset() {
        state = State.load(seedFile)
    }

    /** The password-reset PIN last "mailed" to [email]; no mail leaves this stand-in. */
    @Synchronized
    fun resetPin(email: String): Long? = state.resetPins[email.trim().lowercase()]

    /** Local start: `BackendStandIn [port] [seed.json]`. */
    @JvmStatic
    fun main(args: Array<String>) {
        val bound = start(args.getOrNull(0)?.toInt() ?: 8080, File(args.getOrNull(1) ?: "stubs/backend/seed.json"))
        println("Backend stand-in listening on http://127.0.0.1:$bound/")
    }

    internal fun route(method: String, path: String, auth: Boolean, handler: Call.() -> Any?) {
        routes += Route(method, path.split('/'), auth, handler)
    }

    private fun handle(exchange: HttpExchange) {
        state.images[exchange.requestURI.rawPath.trimStart('/')]?.let { colour ->
            val bytes = png(colour.removePrefix("#").toInt(16))
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
            return
        }
        val (status, body) = try {
            200 to dispatch(exchange)
        } catch (e: ApiFailure) {
            e.status to e.body()
        } catch (e: Exception) {
            // A bug here should still reach the app as a parsable server error.
            e.printStackTrace()
            500 to ApiFailure(500, "INTERNAL_ERROR", e.toString()).body()
        }
        val bytes = json.toJson(withImageUrls(body, "http://${exchange.requestHeaders.getFirst("Host")}/")).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // The seed's image URLs are relative to this server: answers carry them whole, on the host the app called.
    private fun withImageUrls(value: Any?, base: String): Any? = when (value) {
        is String -> if (value in state.images) base + value else value
        is Map<*, *> -> value.mapValues { withImageUrls(it.value, base) }
        is List<*> -> value.map { withImageUrls(it, base) }
        else -> value
    }

    /** A 16 x 16 PNG of one colour (0xRRGGBB): 8-bit RGB rows, each with filter byte 0. */
    private fun png(rgb: Int): ByteArray {
        val size = 16
        val row = byteArrayOf(0) + ByteArray(size * 3) { (rgb shr (16 - 8 * (it % 3))).toByte() }
        val pixels = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { z -> repeat(size) { z.write(row) } } }
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            fun chunk(type: String, data: ByteArray) {
                val typed = type.toByteArray() + data
                out.writeInt(data.size)
                out.write(typed)
                out.writeInt(CRC32().apply { update(typed) }.value.toInt())
            }
            out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            chunk("IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array())
            chunk("IDAT", pixels.toByteArray())
            chunk("IEND", ByteArray(0))
        }
        return bytes.toByteArray()
    }

    // One request at a time, so handlers change the state without further locking.
    @Synchronized
    private fun dispatch(exchange: HttpExchange): Any? {
        val segments = exchange.requestURI.rawPath.trim('/').split('/')
            .map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val method = exchange.requestMethod.uppercase()
        val route = routes.firstOrNull { it.method == method && it.matches(segments) }
            ?: throw ApiFailure(404, "NOT_FOUND", "No endpoint $method /${segments.joinToString("/")}")
        val params = route.pattern.zip(segments).filter { it.first.startsWith("{") }
            .associate { it.first.trim('{', '}') to it.second }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").map { part -> URLDecoder.decode(part, Charsets.UTF_8) }
            key to value
        }
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) null else try {
            normalize(json.fromJson(text)) as? Obj
        } catch (e: Exception) {
            badRequest("INVALID_BODY", "The request body is not valid JSON")
        }
        val user = sessionUser(exchange)
        if (route.auth && user == null) throw unauthorized()
        val result = Call(state, params, query, body, user).(route.handler)()
        // Endpoints typed Response<Unit> ignore the body; an empty object keeps it valid JSON.
        return if (result == Unit) emptyMap<String, Any?>() else result
    }

    // The app's AuthInterceptor sends the session's token and user id as plain headers, empty when signed out.
    private fun sessionUser(exchange: HttpExchange): Obj? {
        val userId = state.sessions[exchange.requestHeaders.getFirst("auth_token").orEmpty()] ?: return null
        val claimed = exchange.requestHeaders.getFirst("user_id").orEmpty()
        return if (claimed.isNotEmpty() && claimed != userId) null else state.users.firstOrNull { it["id"] == userId }
    }
}

internal class Route(val method: String, val pattern: List<String>, val auth: Boolean, val handler: Call.() -> Any?) {
    fun matches(segments: List<String>) =
        pattern.size == segments.size && pattern.zip(segments).all { (p, s) -> p.startsWith("{") || p == s }
}

/** One request as a handler sees it. */
internal class Call(
    val state: State,
    private val params: Map<String, String>,
    val query: Map<String, String>,
    private val rawBody: Obj?,
    val userOrNull: Obj?,
) {
    val user: Obj get() = userOrNull ?: throw unauthorized()
    val body: Obj get() = rawBody ?: badRequest("INVALID_BODY", "A JSON body is required")
    fun path(name: String) = params.getValue(name)
    fun queryDouble(name: String) = query[name]?.toDoubleOrNull() ?: badRequest("INVALID_QUERY", "$name must be a number")
}

/** An error answer, in the shape com.talvelin.common.failure.ApiError parses. */
internal class ApiFailure(val status: Int, val type: String, override val message: String) : Exception(message) {
    fun body() = mapOf(
        "statusCode" to status, "message" to message, "errorMsg" to message,
        "errors" to listOf(mapOf("type" to type, "message" to message)),
    )
}

internal fun unauthorized() = ApiFailure(401, "UNAUTHORIZED", "A valid auth_token is required")
internal fun badRequest(type: String, message: String): Nothing = throw ApiFailure(400, type, message)
internal fun notFound(what: String, id: String): Nothing = throw ApiFailure(404, "NOT_FOUND", "$what $id not found")

internal val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
