/*
 * Runs whole app screens in Compose on Robolectric against BackendStandIn, with view models from
 * the app's own ViewModelFactoryModule. The backend is fed a per-test copy of seed.json with the
 * user's status, credits, role and subscription status replaced. start signs in and stores the
 * movie and theaters the overview reads. It then pauses the Compose clock and mounts one host
 * composable, whose content the tests swap with show. route records where a screen asked to
 * navigate. Multi-screen flows chain by passing a callback's arguments, or a route's decoded
 * query, as the next view model's SavedStateHandle. await steps frame by frame with a 15 s limit.
 * stop shuts the backend and clears the feature-flag values served.
 */
package com.talvelin.app.presentation.screens.movies

import android.content.Context
import android.location.Location
import android.Manifest
import android.location.LocationManager
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.inject.Provider2
import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelFactoryModule
import app.theme.ThemeContent
import ads.ui.WebViewScreen
import app.search.SearchScreen
import app.credits.CreditsScreen
import backend.BackendStandIn
import com.devcycle.sdk.android.api.DVCClient
import com.talvelin.app.R
import com.talvelin.app.TalveLinApp
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTicketType
import com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseScreen
import com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseViewModel
import com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingScreen
import com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingViewModel
import com.talvelin.app.presentation.screens.checkin.syvoLor.SyvoLorViewModel
import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewScreen
import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel
import com.talvelin.app.presentation.screens.movies.details.MovieDetailScreen
import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationScreen
import com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationViewModel
import com.talvelin.app.presentation.screens.search.SearchViewModel
import kotlinx.serialization.json.Json
import com.talvelin.domain.model.MovieInfo
import com.talvelin.domain.model.movie.TheaterInfo
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import syvolor.TicketPurchaseScreen

// a tall window: the lazy screens compose every item, so no click needs a scroll under the paused clock
@Config(qualifiers = "w411dp-h3000dp")
@RunWith(RobolectricTestRunner::class)
class MoviesScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    /**
     * The application's generated component supplies the repositories and the factory module's
     * dependencies.
     */
    private val component = app.generatedComponent() as AppComponent
    /**
     * This getter calls get() on component.eventTracker on every read; its result signs in and
     * reads the account.
     */
    private val users get() = component.eventTracker.get()
    /**
     * One composable slot is set into the content once by start. Assigning a new value recomposes
     * the host with the next screen, because setContent can be called only once per rule.
     */
    private val screen = mutableStateOf<@Composable () -> Unit>({})
    /**
     * This holds the last route a screen navigated to, or a marker such as "subscribe" or
     * "overview" set by a callback.
     */
    private var route: String? = null

    // the seed, or a copy of it whose user has no credits left, waits for their card's activation or is past due
    private fun start(credits: Int = 5, status: String = "ACTIVE", role: String = "VIP", subscription: String = "ACTIVE") {
        // The relative path resolves against the process's working directory.
        val seed = File("stubs/backend/seed.json")
        val copy = File.createTempFile("seed", ".json").apply {
            // a VIP member unless told: the check-in's distance check waits on a feature-flag range no server serves here
            writeText(seed.readText().replace("\"status\": \"ACTIVE\", \"credits\": 5,", "\"status\": \"$status\", \"credits\": $credits,").replace("\"role\": \"STANDARD\"", "\"role\": \"$role\"")
                .replace("\"planId\": \"plan-plus\", \"status\": \"ACTIVE\"", "\"planId\": \"plan-plus\", \"status\": \"$subscription\""))
            // deleteOnExit removes the copy when the JVM exits, not when the test ends.
            deleteOnExit()
        }
        // The backend listens on the port of the app's configured API base URL, so the app's
        // clients reach it unchanged. toHttpUrl yields the scheme's default port when none is
        // written.
        BackendStandIn.start(app.getString(R.string.api_base_url).toHttpUrl().port, copy)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7566; longitude = -73.9885 },
        )
        // Sign-in and the stored movie and theaters must exist before model() creates any view
        // model that reads them.
        runBlocking {
            users.signInUser("test@example.com", "Password1!")
            // what the movie detail screen leaves in the local store for the overview
            component.bookingRepository.get().saveMovies(listOf(MovieInfo("m-1001", "ext-m-1001", "The Long Night Sky", null, 128, null, null, null, null, true)))
            component.ticketingRepository.get().saveTheaterInfo(TheaterInfo("th-2001", "prov-2001", "Midtown Cinema 8", null, null, null, false, -73.9885, 40.7566))
            component.ticketingRepository.get().saveTheaterInfo(TheaterInfo("th-2002", "prov-2002", "Brooklyn Heights Screens", null, null, null, true, -73.9915, 40.6909))
        }
        // With autoAdvance off, time moves only in await's advanceTimeByFrame calls. The tall
        // window from @Config keeps every item composed without scrolling.
        compose.mainClock.autoAdvance = false
        compose.setContent { ThemeContent { screen.value() } }
    }

    @After
    fun stop() {
        // DVCClient.served is cleared so a flag value such as theaters-distance-range set by one
        // test does not reach the next.
        BackendStandIn.stop()
        DVCClient.served.clear()
    }

    private fun <T> model(name: String, vararg args: Pair<String, Any?>): T {
        // A fresh factory map is built per call, so each view model gets its own SavedStateHandle
        // from args. The map is keyed by class name and holds Provider2 values.
        val viewModels = ViewModelFactoryModule(component, SingletonComponent(component), SavedStateHandle(mapOf(*args)))
            .createViewModelMap()
        @Suppress("UNCHECKED_CAST")
        return (viewModels[name] as Provider2<*>).get() as T
    }

    private fun show(content: @Composable () -> Unit) {
        // route is cleared before the content is swapped, so a wait on route passes only on
        // navigation from the new screen.
        route = null
        screen.value = content
    }

    // the clock is paused for the screens' endless animations, so each look advances one frame
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        // The deadline is checked before each round. Each round flushes snapshot writes, steps one
        // frame, waits for idle and sleeps 20 ms; after 15 s check throws "timed out".
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            // state the view models write off the main thread reaches the composition
            Snapshot.sendApplyNotifications()
            compose.mainClock.advanceTimeByFrame()
            compose.waitForIdle()
            Thread.sleep(20)
        }
        // one more frame draws what the last look saw
        compose.mainClock.advanceTimeByFrame()
        compose.waitForIdle()
    }

    @Test
    fun homeShowsTheSeededMovies() {
        start()
        // Every model() call passes the class name as the key into the factory's map.
        val model = model<MoviesViewModel>(MoviesViewModel::class.java.name)
        var clicked: String? = null
        var theater: String? = null
        show {
            MoviesScreen(model = model, onCreditsUpdate = {}, onClickMovie = { clicked = it }, onOpenAd = {}, onOpenPreshow = {},
                onError = {}, onSuccess = {}, onTheaterClick = { theater = it })
        }
        // the flags' e-ticket theaters near the user, and the category rows (the all-movies grid is off)
        await { compose.onAllNodesWithText("Brooklyn Heights Screens").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Brooklyn Heights Screens").performClick()
        // The click callback must report the theater's id: Brooklyn Heights Screens is th-2002 in
        // the stored theaters.
        assertEquals("th-2002", theater)
        compose.onNodeWithText(app.getString(R.string.coming_soon)).assertExists()
        // the coming-soon row's poster
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        assertEquals("m-1004", clicked)
    }

    @Test
    fun searchListsTheStoredMoviesWhoseTitleHoldsTheQuery() {
        start()
        // what the home stores
        runBlocking { component.bookingRepository.get().getHomeMovies(true) }
        var clicked: String? = null
        show { SearchScreen(model = model(SearchViewModel::class.java.name), onMovieClick = { clicked = it }) }
        await { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // performTextReplacement replaces the whole field. A lowercase "harb" must find "Harbor
        // Lights", so case does not decide the match.
        compose.onNode(hasSetTextAction()).performTextReplacement("harb")
        await { compose.onAllNodesWithText("Harbor Lights").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Harbor Lights").performClick()
        assertEquals("m-1002", clicked)
        compose.onNode(hasSetTextAction()).performTextReplacement("zzz")
        // search_no_movies is formatted with the query, so the text awaited names "zzz".
        await { compose.onAllNodesWithText(app.getString(R.string.search_no_movies, "zzz")).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * The account is read from the backend on each call, blocking the test thread.
     */
    private fun credits() = runBlocking { users.getUserAccount().credits }

    // the movie detail's check-in of the seed's 07:30 PM standard showing at Midtown Cinema 8, which
    // hands the overview its arguments; the overview's button books it
    private fun standardCheckIn(activate: Boolean = false): MovieOverviewViewModel {
        // Both location permissions are granted before the detail view model is created and
        // refreshed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val detail = model<MovieDetailViewModel>(MovieDetailViewModel::class.java.name, "movie" to "m-1001")
        // The detail screen's onMovieOverview callback fills this in the same key shape the
        // overview's SavedStateHandle takes.
        var overviewArgs: Array<Pair<String, Any?>>? = null
        show {
            MovieDetailScreen(
                model = detail, onTitleRefreshed = {}, onSubscribePlan = { route = "subscribe" },
                onMovieOverview = { movie, theater, ticketType, showTime, screening, geo ->
                    overviewArgs = arrayOf(
                        "movieId" to movie, "theater" to theater, "ticketType" to ticketType,
                        "showtime" to Json.encodeToString(PShowTime.serializer(), showTime),
                        "screening" to Json.encodeToString(PScreening.serializer(), screening), "isGeoRestricted" to geo.toString(),
                    )
                },
                onSelectSeating = { _, _, _ -> }, onPreshow = {},
            )
        }
        // what the app's location updates start
        detail.refresh()
        // the showtime button, whatever the time format it shows
        val showtime = hasClickAction() and hasText("7:30", substring = true)
        await { compose.onAllNodes(showtime).fetchSemanticsNodes().isNotEmpty() }
        // A time can match more than one clickable node; onFirst takes the first.
        compose.onAllNodes(showtime).onFirst().performClick()
        // This branch is used for a seed whose user status is PENDING_ACTIVATION. Each step waits
        // for the next control before clicking it, since the clock is paused.
        if (activate) {
            // "Activate", then the last 4 digits of the card waiting for activation
            await { compose.onAllNodesWithText(app.getString(R.string.activate)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(app.getString(R.string.activate)).performClick()
            await { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("4242")
            await { compose.onAllNodesWithText(app.getString(R.string.confirm)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(app.getString(R.string.confirm)).performClick()
        }
        // Either the overview callback fired, or the detail screen routed to "subscribe". In the
        // second case overviewArgs!! below throws NullPointerException.
        await { overviewArgs != null || route != null }

        val overview = model<MovieOverviewViewModel>(MovieOverviewViewModel::class.java.name, *overviewArgs!!)
        show { MovieOverviewScreen(model = overview, onNavigate = { route = it }, onError = {}) }
        // The unlock_your_card button books the showing. The wait returns on navigation or on a
        // check-in error, and callers tell the two apart by route.
        await { compose.onAllNodesWithText(app.getString(R.string.unlock_your_card)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.unlock_your_card)).performClick()
        await { route != null || overview.uiState.errorMessageCheckIn != null }
        return overview
    }

    @Test
    fun standardCheckInReservesAndTakesACredit() {
        start()
        val model = standardCheckIn()
        // The pending-purchase route carries the reservation id the overview holds, and credits
        // drop from the seeded 5 to 4.
        assertTrue(route!!.startsWith("pending_purchase/?reservationId=${model.uiState.reservationId}"))
        assertEquals(4, credits())
    }

    @Test
    fun aMemberWaitingForTheCardActivatesItAndChecksIn() {
        // status replaces the user's ACTIVE status in the seed copy, which brings up the
        // activation steps in standardCheckIn.
        start(status = "PENDING_ACTIVATION")
        val model = standardCheckIn(activate = true)
        assertTrue(route!!.startsWith("pending_purchase/?reservationId=${model.uiState.reservationId}"))
    }

    // the query of a route, decoded, as navigation hands it to the next view model
    private fun arguments(route: String): Array<Pair<String, Any?>> {
        val uri = Uri.parse(route)
        // getQueryParameter decodes each value and returns only the first of a repeated name. JSON
        // in the route therefore comes back as the strings the next view model expects.
        return uri.queryParameterNames.map { it to uri.getQueryParameter(it) }.toTypedArray()
    }

    @Test
    fun eTicketOrderForAChosenSeatShowsTheTicketCode() {
        // a standard member, within the flag's check-in range (miles)
        DVCClient.served["theaters-distance-range"] = 50
        // role = "STANDARD" writes the seed's role back unchanged, so the distance check uses the
        // 50 served above.
        start(role = "STANDARD")
        // the movie detail's e-ticket showing, the seed's 08:15 PM at Brooklyn Heights Screens, opens the seat map
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val detail = model<MovieDetailViewModel>(MovieDetailViewModel::class.java.name, "movie" to "m-1001")
        var seatMapArgs: Array<Pair<String, Any?>>? = null
        show {
            MovieDetailScreen(
                model = detail, onTitleRefreshed = {}, onSubscribePlan = { route = "subscribe" },
                onMovieOverview = { _, _, _, _, _, _ -> route = "overview" },
                onSelectSeating = { info, screening, showTime ->
                    seatMapArgs = arrayOf(
                        "screeningId" to info.screeningId, "movieId" to info.movieId, "theaterId" to info.theaterId,
                        "ticketTypeId" to info.ticketTypeId, "screening" to Json.encodeToString(PScreening.serializer(), screening),
                        "showtime" to Json.encodeToString(PShowTime.serializer(), showTime),
                    )
                },
                onPreshow = {},
            )
        }
        detail.refresh()
        val showtime = hasClickAction() and hasText("8:15", substring = true)
        await { compose.onAllNodes(showtime).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(showtime).onFirst().performClick()
        await { seatMapArgs != null || route != null }

        // the seat map of an e-ticket theater, which a standard member's local store doesn't hold
        val seating = model<SelectSeatingViewModel>(SelectSeatingViewModel::class.java.name, *seatMapArgs!!)
        show { SelectSeatingScreen(model = seating, onNavigate = { route = it }) }
        await { seating.uiState.value.seats.isNotEmpty() }
        // Seat B3 is picked by its content description and must show up again in the overview's
        // order below.
        compose.onNodeWithContentDescription("B3").performClick()
        compose.onNodeWithText(app.getString(R.string.select_seating_continue)).performClick()
        await { route != null }

        // the theaters and movies the home's lists leave in the local store, which the ticket reads
        runBlocking {
            component.ticketingRepository.get().getAllTheaters(true)
            component.bookingRepository.get().getHomeMovies(true)
        }
        // The seat map's route query, decoded, becomes the overview's SavedStateHandle.
        val order = model<MovieOverviewViewModel>(MovieOverviewViewModel::class.java.name, *arguments(route!!))
        show { MovieOverviewScreen(model = order, onNavigate = { route = it }, onError = {}) }
        await { compose.onAllNodesWithText(app.getString(R.string.button_purchase_ticket)).fetchSemanticsNodes().isNotEmpty() }
        // substring = true matches B3 inside a longer seat text.
        compose.onNodeWithText("B3", substring = true).assertExists()
        compose.onNodeWithText(app.getString(R.string.button_purchase_ticket)).performClick()
        // Only a ticket_purchase route ends this wait; any other navigation keeps waiting until
        // the timeout.
        await { route?.startsWith("ticket_purchase/") == true }

        val ticket = model<SyvoLorViewModel>(SyvoLorViewModel::class.java.name, *arguments(route!!))
        show { TicketPurchaseScreen(model = ticket, onBackHome = {}, onError = {}) }
        await { ticket.uiState.title.isNotEmpty() }
        // The confirmation code comes from the overview's state, and the ticket screen must
        // display that same text.
        assertTrue(order.uiState.confirmationCode.isNotEmpty())
        compose.onNodeWithText(order.uiState.confirmationCode).assertExists()
    }

    @Test
    fun cancellingAPendingReservationGivesTheCreditBack() {
        start()
        val checkIn = standardCheckIn()
        assertEquals(4, credits())
        // the pending purchase route's arguments, as the host hands them on
        val pending = model<PendingPurchaseViewModel>(PendingPurchaseViewModel::class.java.name, *arguments(route!!))
        // The pending view model got its reservation id from the route, so it must equal the one
        // the check-in made.
        assertEquals(checkIn.uiState.reservationId, pending.reservationId)
        var home = false
        show { PendingPurchaseScreen(viewModel = pending, onBackHome = { home = true }, purchaseTicket = { _, _, _, _, _ -> }, onError = {}) }
        await { compose.onAllNodesWithText(app.getString(R.string.cancel_reservation)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.cancel_reservation)).performClick()
        await { compose.onAllNodesWithText(app.getString(R.string.cancel_button)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.cancel_button)).performClick()
        // Cancelling returns the credit: 4 back to 5, read from the backend on each poll.
        await { credits() == 5 }
        assertTrue(home)
    }

    @Test
    fun withNoCreditsTheCheckInShowsTheAppsError() {
        start(credits = 0)
        val model = standardCheckIn()
        // No navigation and an empty reservation id show that the check-in was refused; the app's
        // not-enough-credits text must be shown.
        assertEquals(null, route)
        assertEquals("", model.uiState.reservationId)
        compose.onNodeWithText(app.getString(R.string.not_enough_credits)).assertExists()
    }

    @Test
    fun withNoCreditsTheCreditsScreenOffersThePackByItsCreditsAndPrice() {
        start(credits = 0)
        val model = model<CreditsViewModel>(CreditsViewModel::class.java.name)
        show { CreditsScreen(model = model, onError = {}, backOnClick = {}) }
        // the grid's card: the pack's credits over its one-time price
        await { compose.onAllNodesWithText("3 credits", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // The texts are looked up in the unmerged tree, where each is its own node.
        compose.onNodeWithText("15", useUnmergedTree = true).assertExists()
    }

    @Test
    fun retryingAPastDuePaymentTakesTheBannerAway() {
        // Only the plan-plus subscription's status is replaced, with PAST_DUE.
        start(subscription = "PAST_DUE")
        val model = model<MoviesViewModel>(MoviesViewModel::class.java.name)
        show {
            MoviesScreen(model = model, onCreditsUpdate = {}, onClickMovie = {}, onOpenAd = {}, onOpenPreshow = {},
                onError = {}, onSuccess = {}, onTheaterClick = {})
        }
        val retry = app.getString(R.string.retry_payment_method)
        await { compose.onAllNodesWithText(retry).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(retry).performClick()
        // The status must turn ACTIVE after the retry, and await's final frame removes the button
        // before the check below.
        await { model.state.value.subscriptionStatus == PSubscriptionStatus.ACTIVE }
        compose.onNodeWithText(retry).assertDoesNotExist()
    }

    @Test
    fun confirmReservationConfirms() {
        start()
        // the reservation's theater only takes check-ins from nearby
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // This fix replaces the Midtown location that start set.
        shadowOf(locationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.744; longitude = -74.027 },
        )
        // the seed's pending reservation, booked again with one extra credit
        val model = model<ConfirmReservationViewModel>(
            ConfirmReservationViewModel::class.java.name,
            "reservationId" to "res-1", "additionalCredits" to 1, "serviceFeeCredits" to 0, "isOnline" to false,
        )
        var confirmed: String? = null
        show { ConfirmReservationScreen(model = model, onReservationConfirmed = { id, _, _ -> confirmed = id }, onError = {}) }
        // The reservation must be loaded before Confirm is clicked.
        await { model.currentState.reservation != null }
        compose.onNodeWithText(app.getString(R.string.confirm)).performClick()
        await { confirmed != null }
        // The confirmed id must differ from res-1, so confirming produces a new reservation.
        assertTrue(confirmed != "res-1")
    }

    @Test
    fun theWebScreenOpensAndCloses() {
        start()
        var closed = false
        show { WebViewScreen(url = "about:blank", onDismiss = { closed = true }) }
        await { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // The first clickable node is taken as the close control, and onDismiss must have run by
        // the time performClick returns.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        assertTrue(closed)
    }
}
