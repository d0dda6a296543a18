// Stand-in for the app's backend, for tests and the local start: check-ins and reservations, which move credits.
package backend

import java.time.Instant
import java.time.ZoneOffset

internal fun BackendStandIn.reservationRoutes() {
    // Standard and additional-credits check-ins share this path; only the latter sends parentId/parentCredits.
    route("POST", "v2/reservations", auth = true) {
        val info = body.obj("performanceInfo")
        val screening = findScreening(info)
        val additional = body.containsKey("parentId") || info.containsKey("format")
        val tickets = if (additional) (body.io("parentCredits") ?: 1).coerceAtLeast(1) else 1
        val reservation = reserve(screening, "STANDARD", tickets, seat = null)
        checkInJson(screening, reservation) + mapOf(
            "reservation" to reservation.pick(
                "id", "createdAt", "expiration", "kind", "movieId", "theaterId", "userId",
                "credits", "baseCredits", "serviceFeeCredits", "isOnline",
            ) + ("showtime" to wireDate(screening.l("startsAt"))),
        )
    }

    route("POST", "v1/screening/orders", auth = true) {
        val screening = findScreening(body.obj("performanceInfo"))
        val theater = state.theater(screening.s("theaterId"))
        if (!theater.b("eTicket")) badRequest("E_TICKET_NOT_SUPPORTED", "${theater["name"]} does not sell e-tickets")
        val seat = (body["seatInfo"] as Obj?)?.let { pickSeat(screening, it) }
        val reservation = reserve(screening, "E_TICKET", 1, seat)
        reservation["confirmationCode"] = state.secret("").take(8).uppercase()
        val confirmation = mapOf(
            "confirmationCode" to reservation["confirmationCode"], "confirmationCodeFormat" to "QRCode", "seat" to (seat ?: ""),
        )
        val detail = reservation.pick("id", "createdAt", "expiration", "kind", "movieId", "theaterId", "userId") +
            ("showtime" to wireDate(screening.l("startsAt")))
        listOf(checkInJson(screening, reservation) + mapOf("eTicketConfirmation" to confirmation, "reservation" to detail))
    }

    route("GET", "v2/reservations/list", auth = true) {
        val mine = state.reservations.filter { it["userId"] == user["id"] && it["status"] != "CANCELED" }
            .sortedByDescending { it.l("createdAt") }
        val now = System.currentTimeMillis()
        val tickets = mine.map {
            // kind is read as an ApiTicketType tag here.
            reservationJson(it) + it.pick("confirmationCode", "seat") + mapOf(
                "isCurrentReservation" to (it["status"] == "PENDING" && it.l("expiration") > now),
                "confirmationCodeFormat" to it["confirmationCode"]?.let { "QRCode" },
            )
        }
        mapOf("reservations" to tickets, "metrics" to mapOf("savings" to savings(mine)))
    }

    route("GET", "v1/reservations/{id}", auth = true) {
        val reservation = ownReservation(path("id"))
        val screening = state.screening(reservation.s("screeningId"))
        reservationJson(reservation) + mapOf(
            "dateTime" to wireDate(screening.l("startsAt")),
            "format" to screening["format"], "qualifiers" to screening["qualifiers"],
            "providerTheaterId" to state.theater(reservation.s("theaterId"))["providerTheaterId"],
        )
    }

    // Cancelling gives the credits back, as long as the showing has not started.
    route("POST", "v1/reservations/{id}/cancel", auth = true) {
        val reservation = ownReservation(path("id"))
        val screening = state.screening(reservation.s("screeningId"))
        if (reservation["status"] != "PENDING") {
            badRequest("RESERVATION_NOT_CANCELABLE", "Reservation is ${reservation["status"]}")
        }
        if (screening.l("startsAt") <= System.currentTimeMillis()) {
            badRequest("RESERVATION_NOT_CANCELABLE", "The showing has already started")
        }
        val now = System.currentTimeMillis()
        reservation["status"] = "CANCELED"
        reservation["updatedAt"] = now
        user.increment("credits", reservation.i("credits"))
        reservation.pick("id", "userId", "movieId", "theaterId", "credits") + mapOf(
            "subscriptionId" to ((user["subscription"] as Obj?)?.so("id") ?: ""),
            "cardId" to (user.objs("cards").firstOrNull { it.b("virtual") }?.so("id") ?: ""),
            "checkInId" to reservation["id"], "format" to screening["format"], "type" to reservation["kind"],
            "ticketBucket" to "subscription", "amount" to 0, "status" to "CANCELED",
            "dateTime" to wireDate(screening.l("startsAt")), "startTime" to screening["time"],
            "createdAt" to wireDate(reservation.l("createdAt")), "updatedAt" to wireDate(now),
        )
    }
}

/**
 * The showing a check-in names: by screeningId when given (the showtime's externalScreeningId),
 * else by theater, movie, the showing's date in dateTime and its "hh:mm a" startTime.
 */
private fun Call.findScreening(info: Obj): Obj {
    info.so("screeningId")?.takeIf { it.isNotBlank() }?.let { return state.screening(it) }
    return state.screenings.firstOrNull {
        it["theaterId"] == info.so("theaterId") && it["movieId"] == info.so("movieId") &&
            (it.s("time").equals(info.so("startTime"), ignoreCase = true) &&
                info.so("dateTime").orEmpty().startsWith(it.s("date")) ||
                // a re-booking sends back the start its reservation was read with
                info.so("dateTime") == wireDate(it.l("startsAt")))
    } ?: notFound("Screening", "${info.so("movieId")} at ${info.so("theaterId")} ${info.so("dateTime")}")
}

/** The fields the standard and e-ticket check-in answers share. */
private fun Call.checkInJson(screening: Obj, reservation: Obj): Map<String, Any?> {
    val theater = state.theater(screening.s("theaterId"))
    val movie = state.movie(screening.s("movieId"))
    return mapOf(
        "landscapeUrl" to movie["landscapeImageUrl"], "title" to movie["title"],
        "latitude" to theater["lat"], "longitude" to theater["lon"],
        "theater" to theater["name"], "postalCode" to theater["zip"],
        "showtime" to wireDate(screening.l("startsAt")), "status" to reservation["status"],
    )
}

/** Checks that the signed-in user may see this showing, then takes the credits and records the reservation. */
private fun Call.reserve(screening: Obj, kind: String, tickets: Int, seat: String?): Obj {
    val now = System.currentTimeMillis()
    val subscriptionStatus = (user["subscription"] as Obj?)?.so("status")
    if (user["status"] != "ACTIVE" || subscriptionStatus !in listOf("ACTIVE", "TRIALING")) {
        badRequest("SUBSCRIPTION_INACTIVE", "An active subscription is needed to check in")
    }
    if (screening.l("startsAt") <= now) badRequest("SHOWTIME_PASSED", "This showing has already started")
    val theater = state.theater(screening.s("theaterId"))
    if (theater.b("isGeoRestricted") &&
        miles(body.d("latitude"), body.d("longitude"), theater.d("lat"), theater.d("lon")) > GEO_LIMIT_MILES
    ) {
        badRequest("TOO_FAR_FROM_THEATER", "Check in from within $GEO_LIMIT_MILES miles of ${theater["name"]}")
    }
    val mine = state.reservations.filter { it["userId"] == user["id"] && it["status"] == "PENDING" }
    // An additional-credits check-in books again in place of its parent reservation
    if (mine.any { it["screeningId"] == screening["id"] && it["id"] != body["parentId"] }) {
        badRequest("ALREADY_CHECKED_IN", "You already have a reservation for this showing")
    }
    val base = screening.i("baseCredits") * tickets
    val fee = screening.i("serviceFeeCredits") * tickets
    if (user.i("credits") < base + fee) {
        badRequest("NOT_ENOUGH_CREDITS", "This showing needs ${base + fee} credits; you have ${user["credits"]}")
    }
    user.increment("credits", -(base + fee))
    val reservation: Obj = mutableMapOf(
        "id" to state.nextId("res"), "userId" to user["id"], "screeningId" to screening["id"],
        "movieId" to screening["movieId"], "theaterId" to screening["theaterId"], "kind" to kind, "status" to "PENDING",
        "credits" to base + fee, "baseCredits" to base, "serviceFeeCredits" to fee, "isOnline" to false,
        "seat" to seat, "confirmationCode" to null,
        // Epoch milliseconds; a reservation is current until half an hour after the start.
        "createdAt" to now,
        "expiration" to screening.l("startsAt") + 30 * 60 * 1000,
    )
    state.reservations += reservation
    return reservation
}

private fun Call.pickSeat(screening: Obj, seatInfo: Obj): String {
    val layout = screening.obj("seats")
    val row = seatInfo.i("row")
    val column = seatInfo.i("column")
    if (row !in 1..layout.i("rows") || column !in 1..layout.i("columns")) {
        badRequest("INVALID_SEAT", "No seat at row $row, column $column")
    }
    val name = seatName(row, column)
    if (name in state.takenSeats(screening)) badRequest("SEAT_TAKEN", "Seat $name is taken")
    return name
}

private fun Call.ownReservation(id: String) =
    state.reservations.firstOrNull { it["id"] == id && it["userId"] == user["id"] } ?: notFound("Reservation", id)

/** The fields of the app's ApiTicketReservation and ApiReservationById; dates use the app's wire format. */
private fun Call.reservationJson(reservation: Obj): Map<String, Any?> {
    val screening = state.screening(reservation.s("screeningId"))
    val theater = state.theater(reservation.s("theaterId"))
    val movie = state.movie(reservation.s("movieId"))
    val own = reservation.pick("id", "kind", "movieId", "theaterId", "credits", "baseCredits", "serviceFeeCredits", "isOnline")
    return own + mapOf(
        "movieTitle" to movie["title"], "landscapeUrl" to movie["landscapeImageUrl"], "imageUrl" to movie["imageUrl"],
        "theaterName" to theater["name"], "city" to theater["city"],
        "state" to theater["state"], "postalCode" to theater["zip"],
        "showTime" to wireDate(screening.l("startsAt")),
        "createdAt" to wireDate(reservation.l("createdAt")),
        "expiration" to wireDate(reservation.l("expiration")),
    )
}

/** Average estimated savings of the user's reservations this month, this year and overall. */
private fun Call.savings(reservations: List<Obj>): Map<String, Int> {
    val today = Instant.now().atOffset(ZoneOffset.UTC)
    fun average(list: List<Obj>): Int {
        val percents = list.map { state.screening(it.s("screeningId")).i("estimatedSavingsPercent") }
        return if (percents.isEmpty()) 0 else percents.average().toInt()
    }
    val created = reservations.map { it to Instant.ofEpochMilli(it.l("createdAt")).atOffset(ZoneOffset.UTC) }
    val thisYear = created.filter { it.second.year == today.year }
    return mapOf(
        "monthToDatePercent" to average(thisYear.filter { it.second.month == today.month }.map { it.first }),
        "yearToDatePercent" to average(thisYear.map { it.first }),
        "averageSavingsPercent" to average(reservations),
    )
}

private const val GEO_LIMIT_MILES = 1.0
