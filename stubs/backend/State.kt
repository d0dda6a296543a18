// Stand-in for the app's backend, for tests and the local start: the in-memory state, seeded from seed.json.
package backend

import java.io.File
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

typealias Obj = MutableMap<String, Any?>

/** Everything the stand-in knows; seed lists are kept as mutable JSON-like maps and changed in place. */
internal class State(seed: Obj) {
    val movies = seed.objs("movies")
    val theaters = seed.objs("theaters")
    val places = seed.objs("places")
    val screenings = seed.objs("screenings")
    val plans = seed.objs("plans")
    val bundles = seed.objs("bundles")
    val promoCodes = seed.objs("promoCodes")
    val users = seed.objs("users")
    val waitlist = seed.objs("waitlist")
    val ads = seed.objs("ads")
    val posters = seed.strs("posters")
    /** The images this server serves, by path relative to its base URL, each one plain colour (e.g. "#3F51B5"). */
    val images: Map<String, String> = seed.obj("images").mapValues { it.value.toString() }
    val postalCodes = seed.obj("postalCodes")
    val exitPoll = seed.obj("exitPoll")
    val cancelPromo = seed.obj("cancelPromo")
    val disabledQualifiers = seed.strs("disabledQualifiers")
    val publishableKey = seed.s("stripePublishableKey")

    val reservations = seed.objs("reservations")
    val sessions = mutableMapOf<String, String>() // auth token -> user id
    val resetPins = mutableMapOf<String, Long>() // lower-case e-mail -> PIN
    val pollResponses = mutableListOf<Obj>()
    val paymentIntents = mutableListOf<Obj>()
    private var sequence = 1000
    private val random = SecureRandom()

    fun nextId(prefix: String) = "$prefix-${++sequence}"
    fun secret(prefix: String) = prefix + (1..24).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("")
    fun pin() = 100_000L + random.nextInt(900_000)

    fun movie(id: String) = movies.firstOrNull { it["id"] == id } ?: notFound("Movie", id)
    fun theater(id: String) = theaters.firstOrNull { it["id"] == id } ?: notFound("Theater", id)
    fun plan(id: String) = plans.firstOrNull { it["id"] == id } ?: notFound("Plan", id)
    fun userByEmail(email: String) = users.firstOrNull { it.s("email").equals(email.trim(), ignoreCase = true) }
    fun promo(code: String) = promoCodes.firstOrNull { it.s("code").equals(code.trim(), ignoreCase = true) }
        ?: notFound("Promo code", code)

    /** A screening is found by its own id, which is also the showtime's externalScreeningId. */
    fun screening(id: String) = screenings.firstOrNull { it["id"] == id } ?: notFound("Screening", id)

    fun newSession(user: Obj): String = secret("tok_").also { sessions[it] = user.s("id") }

    /** Seats already sold for a screening: the seed's plus those of live reservations. */
    fun takenSeats(screening: Obj): Set<String> =
        screening.obj("seats").strs("taken").toSet() + reservations
            .filter { it["screeningId"] == screening["id"] && it["status"] != "CANCELED" }
            .mapNotNull { it["seat"] as String? }

    companion object {
        fun load(file: File): State {
            val seed = normalize(json.fromJson(file.readText())) as Obj
            val now = System.currentTimeMillis()
            val twelveHour = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
            // The seed gives dates as offsets from today, so its showtimes and trials never go stale.
            for (screening in seed.objs("screenings")) {
                val theater = seed.objs("theaters").first { it["id"] == screening["theaterId"] }
                val zone = ZoneId.of(theater.so("timeZone") ?: "UTC")
                val date = LocalDate.now(zone).plusDays(screening.l("dayOffset"))
                val time = LocalTime.parse(screening.s("time"), twelveHour)
                screening["date"] = date.toString()
                screening["startsAt"] = date.atTime(time).atZone(zone).toInstant().toEpochMilli()
            }
            // Seeded reservations: past ones were used, a pending one lasts until half an hour after its showing.
            for (reservation in seed.objs("reservations")) {
                val screening = seed.objs("screenings").first { it["id"] == reservation["screeningId"] }
                reservation["createdAt"] = now - reservation.l("createdDaysAgo") * DAY
                reservation["expiration"] = reservation.io("expiredDaysAgo")?.let { now - it * DAY }
                    ?: (screening.l("startsAt") + 30 * 60 * 1000)
            }
            for (promo in seed.objs("promoCodes")) {
                promo.io("expiresInDays")?.let { promo["expiresAt"] = now + it * DAY }
            }
            for (user in seed.objs("users")) {
                val sub = user["subscription"] as Obj? ?: continue
                // Subscription dates are Stripe-style epoch seconds.
                sub["startDate"] = (now - sub.l("startedDaysAgo") * DAY) / 1000
                sub["canceledAt"] = 0L
                sub.io("trialDays")?.let {
                    sub["trialStartDate"] = sub["startDate"]
                    sub["trialEndDate"] = sub.l("startDate") + it * DAY / 1000
                }
            }
            return State(seed)
        }

        private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}

internal const val DAY = 24L * 60 * 60 * 1000

// Moshi reads every JSON number as Double; whole numbers become Long so they are written back as integers.
internal fun normalize(value: Any?): Any? = when (value) {
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to normalize(it.value) }
    is List<*> -> value.mapTo(ArrayList()) { normalize(it) }
    is Double -> if (value % 1.0 == 0.0 && abs(value) < 1e15) value.toLong() else value
    else -> value
}

// Field access for both the state and request bodies: a missing required field is the client's 400.
internal fun Map<String, Any?>.so(key: String): String? = this[key]?.toString()
internal fun Map<String, Any?>.s(key: String): String = so(key) ?: badRequest("MISSING_FIELD", "$key is required")
internal fun Map<String, Any?>.io(key: String): Int? = (this[key] as? Number)?.toInt()
internal fun Map<String, Any?>.i(key: String): Int = io(key) ?: badRequest("MISSING_FIELD", "$key must be a number")
internal fun Map<String, Any?>.l(key: String): Long = (this[key] as? Number)?.toLong() ?: i(key).toLong()
internal fun Map<String, Any?>.d(key: String): Double =
    (this[key] as? Number)?.toDouble() ?: badRequest("MISSING_FIELD", "$key must be a number")
internal fun Map<String, Any?>.b(key: String): Boolean = this[key] == true

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.obj(key: String): Obj =
    this[key] as? Obj ?: badRequest("MISSING_FIELD", "$key must be an object")

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.objs(key: String): MutableList<Obj> =
    (this[key] as? MutableList<Obj>) ?: mutableListOf<Obj>().also { (this as? Obj)?.put(key, it) }

internal fun Map<String, Any?>.strs(key: String): List<String> =
    (this[key] as? List<*>).orEmpty().map { it.toString() }

/** A response object made of some of this object's fields. */
internal fun Map<String, Any?>.pick(vararg keys: String): Map<String, Any?> = keys.associateWith { this[it] }

internal fun Obj.increment(key: String, by: Int = 1) {
    this[key] = (io(key) ?: 0) + by
}

/** Seats are named by row letter and column number: row 1, column 1 is A1. */
internal fun seatName(row: Int, column: Int) = "${'A' + (row - 1)}$column"

/** The wire format of the app's DateJsonAdapter (its toJson pattern, in UTC). */
internal fun wireDate(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(millis))

/** Great-circle distance in miles, rounded to 0.1. */
internal fun miles(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    fun rad(deg: Double) = Math.toRadians(deg)
    val h = sin(rad(lat2 - lat1) / 2).pow(2) + cos(rad(lat1)) * cos(rad(lat2)) * sin(rad(lon2 - lon1) / 2).pow(2)
    val distance = 2 * 3958.8 * asin(sqrt(h))
    return (distance * 10).roundToLong() / 10.0
}

internal fun requireEmail(email: String) {
    if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email.trim())) {
        badRequest("INVALID_EMAIL", "$email is not an e-mail address")
    }
}

internal fun requirePassword(password: String) {
    if (password.length < 8 || password.none { it.isDigit() } || password.none { it.isLetter() }) {
        badRequest("WEAK_PASSWORD", "A password needs at least 8 characters with letters and digits")
    }
}
