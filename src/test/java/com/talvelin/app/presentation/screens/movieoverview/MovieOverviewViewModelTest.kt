/*
 * Builds MovieOverviewViewModel from a SavedStateHandle holding the arguments its route would
 * carry. It runs over the DataGraph's user repository and a check-in repository on the graph's
 * network. Movies, theaters and settings come from java.lang.reflect.Proxy repositories. Two
 * purchases are tried. A standard showing must leave a reservation id and lower the account's
 * credits from 5 to 4. An e-ticket showing without a chosen seat must end loading in the error
 * state. Each test waits for the theater, the movie and five credits before requesting the
 * purchase. awaitUntil drains the main looper and returns quietly on timeout, leaving the
 * assertions to fail.
 */
package com.talvelin.app.presentation.screens.movieoverview

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.location.LocationSourceImpl
import app.location.PlaceSearchServiceImpl
import app.repository.CheckInRepositoryImpl
import app.repository.LocationRepositoryImpl
import app.repository.MovieRepository
import app.repository.SettingsRepository
import app.repository.TheaterRepository
import app.subscription.DeactivateFreeTrialPlan
import app.subscription.GetUserAccount
import app.subscription.MovieRepositoryCaller
import app.subscription.PaymentMethodUseCase
import app.subscription.SettingsActionUseCase
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsHolder
import app.subscription.SettingsStatusUseCase
import app.subscription.SettingsUseCase
import app.subscription.UserRepositoryDispatcher
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTicketType
import com.talvelin.data.DataGraph
import com.talvelin.domain.model.MovieInfo
import com.talvelin.domain.model.movie.TheaterInfo
import data.datasource.checkin.CheckInRemoteDataSourceImpl
import domain.checkin.CheckInReservationUseCase
import domain.checkin.ETicketCheckIn
import holders.RepositoryHolder
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.LocationProvider

@RunWith(RobolectricTestRunner::class)
class MovieOverviewViewModelTest {
    private val graph = DataGraph()

    @After
    fun stop() = graph.stop()

    // answers the named methods with the given values and every other call with an empty flow
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: emptyFlow<Any>()
        } as T

    private fun awaitUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        // This loop stops quietly at 10 s; a condition still false is left for the assertions that
        // follow to report.
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // The overview of the seed's movie m-1001 tomorrow at [theater], as its route opens it for
    // [showTime] (without a seatInfo argument), over the stand-in's check-in and user services.
    private fun overviewModel(showTime: PShowTime, theater: TheaterInfo): MovieOverviewViewModel {
        // The same system LocationManager service receives the fake GPS fix in the standard test
        // before this is called.
        val locationManager = graph.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val network = graph.network
        val users = graph.userRepository
        val locations = LocationRepositoryImpl(
            PlaceSearchServiceImpl(locationManager, network.apiCallHandler, network.googleMapService, "key"),
            LocationSourceImpl(graph.database.getPreferenceDao(), graph.context.getSharedPreferences("places", Context.MODE_PRIVATE)),
        )
        // Check-ins go through the graph's network to talveLinApiService, so the credit change
        // asserted later is read back through the same user repository.
        val checkIns = CheckInRepositoryImpl(CheckInRemoteDataSourceImpl(network.apiCallHandler, network.talveLinApiService, graph.crashlytics), graph.users)
        // Every settings call returns an empty flow. One proxy backs all six settings use cases,
        // which differ only in their second argument.
        val settings = answering<SettingsRepository>()
        // Tomorrow in New York as an ISO yyyy-MM-dd string. Fixing the zone keeps the date on the
        // seeded showings' day whatever the machine's zone is.
        val screening = PScreening(LocalDate.now(ZoneId.of("America/New_York")).plusDays(1).toString(), listOf("2D"), listOf(showTime), true)
        // Sign-in completes before the view model exists, so its account loads already see
        // credits.
        runBlocking { users.signInUser("test@example.com", "Password1!") }

        // The keys mirror the route's arguments: showtime and screening are JSON strings,
        // isGeoRestricted is the string "false", and ticketType is the showtime's description
        // (null when it has none).
        return MovieOverviewViewModel(
            SavedStateHandle(
                mapOf(
                    "movieId" to "m-1001", "theater" to theater.id, "ticketType" to showTime.ticketType?.description,
                    "showtime" to Json.encodeToString(PShowTime.serializer(), showTime),
                    "screening" to Json.encodeToString(PScreening.serializer(), screening), "isGeoRestricted" to "false",
                )
            ),
            MovieRepositoryCaller(answering<MovieRepository>("getMovieInfo" to MovieInfo("m-1001", "prov-m-1001", "Movie", null, 120, null, null, null, null, true)), 0),
            RepositoryHolder(answering<TheaterRepository>("getTheaterInfo" to theater)),
            ETicketCheckIn(checkIns, users, locations),
            CheckInReservationUseCase(checkIns, users, locations),
            SettingsUseCase(settings, 0), SettingsHolder(settings, 1), SettingsFlagUseCase(settings, 0),
            SettingsActionUseCase(settings, 1), SettingsStatusUseCase(settings, 1), SettingsFlagUseCase(settings, 1),
            LocationProvider(locations), GetUserAccount(users, PaymentMethodUseCase(users, 2)),
            DeactivateFreeTrialPlan(users), UserRepositoryDispatcher(users, 1),
        )
    }

    @Test
    fun standardCheckInSpendsTheShowingsCredits() {
        val locationManager = graph.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // This GPS fix uses the same coordinates the TheaterInfo below carries, longitude then
        // latitude (-73.9885, 40.7566). Any distance check therefore sees the user at the theater.
        shadowOf(locationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7566; longitude = -73.9885 },
        )
        // the seed's 07:30 PM standard showing at th-2001 tomorrow, 1 credit
        val showTime = PShowTime("07:30 PM", true, PTicketType.STANDARD, "tt-standard", 1, 0, 45, "", true)
        val model = overviewModel(showTime, TheaterInfo("th-2001", "prov-2001", "Midtown Cinema 8", null, null, null, false, -73.9885, 40.7566))
        // userCredits == 5 marks the account as loaded; the later 4 is this 5 minus the showing's
        // one credit.
        awaitUntil { model.uiState.theater != null && model.uiState.movie != null && model.uiState.userCredits == 5 }

        model.requestPurchase(PTicketType.STANDARD.description, isOnline = false)
        // loadingCheckIn turning false marks the end of the request, whether it succeeded or not.
        awaitUntil { !model.uiState.loadingCheckIn }

        assertTrue(model.uiState.reservationId.isNotEmpty())
        // The account is read again from the repository rather than from uiState: 5 seeded credits
        // minus 1 for the standard showing gives 4.
        assertEquals(4, runBlocking { graph.userRepository.getUserAccount().credits })
    }

    @Test
    fun anETicketPurchaseWithoutAChosenSeatEndsLoadingWithAnError() {
        // the seed's 08:15 PM e-ticket showing at th-2002 tomorrow
        val showTime = PShowTime("08:15 PM", true, PTicketType.E_TICKET, "tt-eticket", 1, 1, 30, "sc-3003", true)
        val model = overviewModel(showTime, TheaterInfo("th-2002", "prov-2002", "Brooklyn Heights Screens", null, null, null, true, -73.9915, 40.6909))
        awaitUntil { model.uiState.theater != null && model.uiState.movie != null && model.uiState.userCredits == 5 }

        // No seat was chosen, and the SavedStateHandle holds no seatInfo key.
        model.requestPurchase(PTicketType.E_TICKET.description, isOnline = false)
        awaitUntil { !model.uiState.loadingCheckIn }

        // The wait is repeated as an assertion because awaitUntil does not fail on timeout.
        assertFalse(model.uiState.loadingCheckIn)
        assertEquals(MovieOverviewState.MovieOverviewErrorState.Instance, model.uiState.status)
    }
}
