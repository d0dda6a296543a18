// Stand-in for the app's backend, for tests and the local start: movies, theaters, screenings, place search, ads, plans, promos, waitlist.
package backend

internal fun BackendStandIn.catalogRoutes() {
    // The S3 files (movies/current.json, theaters/*.json) are built from the state too.
    route("GET", "movies/current.json", auth = false) {
        listOf("comingSoon", "newReleases", "topBoxOffice").associateWith { moviesIn(it) }
    }
    route("GET", "v1/movies/featured", auth = false) { mapOf("movies" to moviesIn("featured")) }
    route("GET", "v1/movies_vp", auth = false) { state.posters }
    route("GET", "theaters/all.json", auth = false) { mapOf("theaters" to state.theaters.map(::theaterJson)) }
    route("GET", "theaters/standard.json", auth = false) {
        mapOf("theaters" to state.theaters.filter { it["ticketType"] == "STANDARD" }.map(::theaterJson))
    }

    route("GET", "v3/movie/{movieId}/screenings", auth = false) {
        val movie = state.movie(path("movieId"))
        val lat = queryDouble("lat")
        val lon = queryDouble("lon")
        val theaters = state.screenings.filter { it["movieId"] == movie["id"] }
            .groupBy { it.s("theaterId") }
            .map { (theaterId, showings) ->
                val theater = state.theater(theaterId)
                val distance = miles(lat, lon, theater.d("lat"), theater.d("lon"))
                mapOf(
                    "id" to theaterId, "theaterInfo" to theaterInfo(theater),
                    "distance" to distance, "screenings" to screeningGroups(showings),
                )
            }
            .sortedBy { it["distance"] as Double }
        mapOf(
            "id" to movie["id"], "isApproved" to true, "movieInfo" to movieInfo(movie),
            "theaters" to theaters, "disabledQualifiers" to state.disabledQualifiers,
        )
    }

    route("GET", "v3/theaters/{theaterId}/screenings", auth = false) {
        val theater = state.theater(path("theaterId"))
        val movies = state.screenings.filter { it["theaterId"] == theater["id"] }
            .groupBy { it.s("movieId") }
            .map { (movieId, showings) ->
                mapOf(
                    "id" to movieId, "isApproved" to true,
                    "movieInfo" to movieInfo(state.movie(movieId)), "screenings" to screeningGroups(showings),
                )
            }
        mapOf(
            "id" to theater["id"], "isApproved" to true, "theaterInfo" to theaterInfo(theater), "movies" to movies,
            "distance" to miles(queryDouble("lat"), queryDouble("lon"), theater.d("lat"), theater.d("lon")),
            "disabledQualifiers" to state.disabledQualifiers,
        )
    }

    // The maps text search: the theaters and the seed's places whose name or address (city included)
    // holds the query.
    route("GET", "place/textsearch/json", auth = false) {
        val text = query["query"].orEmpty().trim()
        // Each result carries only a name, a formatted address and a location, where the maps
        // service's results also carry fields such as place_id and types.
        val places = state.theaters.map {
            placeJson(it.s("name"), "${it.s("address")}, ${it.s("city")}, ${it.s("state")} ${it.s("zip")}", it)
        } + state.places.map { placeJson(it.s("name"), it.s("address"), it) }
        // Unlike the maps service's text search, which also answers a status field and ranks its
        // results by relevance, this answer holds only the results, with theaters ahead of the
        // seed's places in seed order, and a blank query gives an empty list instead of an error
        // status.
        mapOf("results" to places.filter {
            text.isNotEmpty() && "${it["name"]} ${it["formatted_address"]}".contains(text, ignoreCase = true)
        })
    }

    route("GET", "v1/screening/{screeningId}/seats", auth = false) {
        // The app asks with its seat-map id, "provider::theater::movie::screening" (idToGetSeats)
        val screening = state.screening(path("screeningId").substringAfterLast("::"))
        val theater = state.theater(screening.s("theaterId"))
        val layout = screening.obj("seats")
        val taken = state.takenSeats(screening)
        val seats = (1..layout.i("rows")).flatMap { row ->
            (1..layout.i("columns")).map { column ->
                val name = seatName(row, column)
                mapOf(
                    "areaCategoryCode" to AREA_CATEGORY, "areaNumber" to 1, "column" to column,
                    "isAvailable" to (name !in taken), "row" to row, "seatName" to name, "type" to "Normal",
                    "seatId" to mapOf(
                        "column" to column, "row" to row, "id" to "${screening["id"]}-$name",
                        "providerId" to name, "providerTheaterId" to theater["providerTheaterId"],
                    ),
                )
            }
        }
        mapOf("columns" to layout.i("columns"), "rows" to layout.i("rows"), "seats" to seats)
    }

    // Retrofit sends the ApiAdDisplayLocation and ApiAdType query values lower-cased (their toString).
    route("GET", "v1/advertising", auth = false) {
        val location = query["displayLocation"] ?: badRequest("INVALID_QUERY", "displayLocation is required")
        if (location !in listOf("home", "splash")) badRequest("INVALID_QUERY", "Unknown displayLocation $location")
        val type = query["advertisementType"]
        state.ads.filter { it["displayLocation"] == location && (type == null || it["advertisementType"] == type) }
    }

    route("GET", "v2/plans/{postalCode}", auth = false) {
        val postalCode = path("postalCode")
        // The app takes percentOff off the price itself, so a promo code is only checked here.
        query["promoCode"]?.takeIf { it.isNotBlank() }?.let { usablePromo(it) }
        val plans = state.plans.filter { it["type"] == "recurring" && postalCode in it.strs("postalCodes") }
        mapOf("prices" to plans.map(::planJson))
    }
    route("GET", "v2/plans", auth = false) {
        val type = query["type"] ?: "recurring"
        mapOf("prices" to state.plans.filter { it["type"] == type }.map(::planJson))
    }
    route("GET", "v1/bundles", auth = false) {
        val type = query["type"] ?: badRequest("INVALID_QUERY", "type is required")
        mapOf("prices" to state.bundles.filter { it["type"] == type }.map {
            it.pick("productId", "stripeProductId", "priceId", "stripePriceId", "price")
        })
    }
    route("POST", "v1/promo-code", auth = false) { promoJson(usablePromo(body.s("promoCode"))) }

    route("GET", "v1/postal-codes/{postalCode}", auth = false) {
        val code = path("postalCode")
        if (!Regex("\\d{5}").matches(code)) badRequest("INVALID_POSTAL_CODE", "$code is not a postal code")
        // A code the service has never heard of is simply not served yet.
        mapOf("status" to (state.postalCodes[code] ?: "DISABLED"))
    }

    route("GET", "v1/waitlist-users/{email}", auth = false) {
        val email = path("email")
        val entry = state.waitlist.firstOrNull { it.s("email").equals(email, ignoreCase = true) }
        val status = when {
            state.userByEmail(email) != null -> "REDEEMED"
            entry != null -> entry.s("status")
            else -> "NOT_REGISTERED"
        }
        mapOf(
            "status" to status, "signUpCode" to (entry?.so("signUpCode") ?: ""),
            "referralCount" to (entry?.io("referralCount") ?: 0), "referralCode" to (entry?.so("referralCode") ?: ""),
        )
    }

    route("POST", "v1/waitlist-users", auth = false) {
        val email = body.s("email").trim()
        requireEmail(email)
        if (state.userByEmail(email) != null) badRequest("ALREADY_REGISTERED", "$email already has an account")
        if (state.waitlist.any { it.s("email").equals(email, ignoreCase = true) }) {
            badRequest("ALREADY_ON_WAITLIST", "$email is already on the waitlist")
        }
        val referredBy = body.so("referralCode")?.takeIf { it.isNotBlank() }?.also { referrer(it).increment("referralCount") }
        val open = state.postalCodes[body.s("postalCode")] == "ENABLED"
        val entry: Obj = mutableMapOf(
            "id" to state.nextId("wl"), "email" to email,
            "postalCode" to body.s("postalCode"), "formerMember" to body.b("formerMember"),
            "status" to if (open) "INVITED" else "WAITLIST",
            "signUpCode" to if (open) state.secret("SIGNUP-").take(14) else "",
            // six letters or digits, as the app's code field takes them
            "referralCode" to state.secret("").take(6).uppercase(),
            "referralCount" to 0, "referredBy" to referredBy,
        )
        state.waitlist += entry
        // A new entry is pending: the app then opens its status page, which asks for the stored
        // status (INVITED where the area is open, and the invited page follows).
        entry.pick("id", "email", "referralCode", "referralCount") + mapOf("status" to "PENDING")
    }

    // Records who referred the signed-in user, if any; the code must belong to a waitlist entry.
    route("POST", "v1/waitlist_users/referral_code", auth = false) {
        val code = body.s("referralCode")
        val referrer = referrer(code)
        userOrNull?.let { user ->
            if (user["referredBy"] != null) badRequest("REFERRAL_ALREADY_USED", "A referral code is already registered")
            user["referredBy"] = code
            referrer.increment("referralCount")
        }
        mapOf("referralCode" to referrer["referralCode"])
    }
}

private const val AREA_CATEGORY = "0000000001"

private fun Call.moviesIn(list: String) = state.movies.filter { list in it.strs("lists") }.map {
    it.pick(
        "genres", "id", "imageUrl", "landscapeImageUrl", "ratings", "releaseDate", "runTime",
        "shortDescription", "longDescription", "createdAt", "title", "directors",
    )
}

// ApiMovieInfo takes the run time as a string of minutes and the rating as a list.
private fun movieInfo(movie: Obj) = movie.pick("id", "externalId", "title", "landscapeImageUrl", "directors", "genres") + mapOf(
    "synopsis" to movie["longDescription"], "runTime" to movie.so("runTime"), "ratings" to listOfNotNull(movie["ratings"]),
)

private fun theaterInfo(theater: Obj) = theater.pick("id", "name", "address", "city", "state") + mapOf(
    "externalId" to theater["providerTheaterId"], "eTicket" to theater.b("eTicket"),
    "longitude" to theater["lon"], "latitude" to theater["lat"],
)

// The S3 theater lists carry no query location, so their distance is 0.
private fun theaterJson(theater: Obj) = theater.pick(
    "address", "city", "id", "lat", "lon", "name", "providerTheaterId", "state",
    "theaterChainName", "ticketType", "zip", "isGeoRestricted",
) + ("distance" to 0.0)

/** Showings of one movie at one theater, grouped into the app's ApiScreening by date and qualifiers. */
// One text-search result, as the maps service answers it.
private fun placeJson(name: String, address: String, at: Obj) = mapOf(
    "formatted_address" to address, "name" to name,
    "geometry" to mapOf("location" to mapOf("lat" to at["lat"], "lng" to at["lon"])),
)

private fun screeningGroups(showings: List<Obj>): List<Map<String, Any?>> {
    val now = System.currentTimeMillis()
    return showings.sortedBy { it.l("startsAt") }
        .groupBy { it.s("date") to it.strs("qualifiers") }
        .map { (key, group) ->
            mapOf(
                "date" to key.first,
                "qualifiers" to key.second,
                "showTimes" to group.map {
                    it.pick("time", "ticketType", "ticketTypeId", "baseCredits", "serviceFeeCredits", "estimatedSavingsPercent") +
                        mapOf("isApproved" to (it.l("startsAt") > now), "externalScreeningId" to it["id"])
                },
            )
        }
}

private fun planJson(plan: Obj) = plan.pick(
    "productId", "stripeProductId", "stripePriceId", "priceId", "name", "description", "price",
    "soldOut", "credits", "limited", "billingCyclesCount", "isDefault",
)

// An unknown code is an invalid request (422), whose message the app shows.
private fun Call.referrer(code: String) =
    state.waitlist.firstOrNull { it.s("referralCode").equals(code.trim(), ignoreCase = true) }
        ?: throw ApiFailure(422, "INVALID_REFERRAL_CODE", "Referral code $code is not valid")

internal fun Call.usablePromo(code: String): Obj {
    val promo = state.promo(code)
    if ((promo["expiresAt"] as Long?)?.let { it < System.currentTimeMillis() } == true) {
        badRequest("PROMO_CODE_EXPIRED", "Promo code $code has expired")
    }
    return promo
}

/** The app's ApiPromoCode; its kind is read by PromoCodeKindAdapter ("standard", "freeTrial", "gift", ...). */
internal fun promoJson(promo: Obj) = promo.pick(
    "stripePromotionCodeId", "freeTrialCredits", "giftAmount", "kind", "durationInMonths", "percentOff",
    "headerMessage", "bodyMessage", "isFreeTrial", "corporateName",
) + mapOf(
    "freeTrialExpiryDate" to promo.io("trialDays")?.let { wireDate(System.currentTimeMillis() + it * DAY) },
    "expiryDate" to (promo["expiresAt"] as Long?)?.let(::wireDate),
)
