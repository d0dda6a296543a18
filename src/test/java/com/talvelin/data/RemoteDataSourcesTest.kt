/*
 * Exercises the remote data sources end to end over HTTP. Each test builds its own DataGraph, so
 * the backend restarts from its seed, then checks an answer or the exception it maps to. Signed-in
 * tests first store a session through signIn(). The check-in test reads the live credit balance
 * around a reservation and its cancellation. The last test shuts the server to provoke the
 * unavailable error.
 */
package com.talvelin.data

import app.datasource.movie.MovieRemoteSourceImpl
import app.waitlist.WaitlistRemoteDataSourceImpl
import auth.ApiUnavailableException
import auth.AuthError
import backend.BackendStandIn
import com.talvelin.domain.model.Answer
import com.talvelin.domain.model.ExitPollAnswers
import com.talvelin.domain.model.PostalCodeStatus
import com.talvelin.domain.model.UserSession
import com.talvelin.domain.model.movie.ProviderPerformanceInfo
import data.datasource.checkin.CheckInRemoteDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The remote data sources through the real Retrofit services against the backend stand-in, which
 * the base URL setting points at.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourcesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own graph and a freshly
     * seeded backend.
     */
    private val graph = DataGraph()
    private val users = graph.users
    private val network = graph.network
    private val crashlytics = graph.crashlytics

    @After
    fun stop() = graph.stop()

    /**
     * Signing in through the data source only returns the user. Saving the session is what lets
     * later calls on authenticated routes carry its token.
     */
    private suspend fun signIn() {
        val user = users.signInWithEmail("test@example.com", "Password1!")
        graph.userLocal.saveUserSession(UserSession(user.id, user.email, user.authToken, user.stripeCustomerId))
    }

    @Test
    fun signedInUserReadsTheirAccount() = runBlocking {
        signIn()

        assertEquals("test@example.com", users.getUserAccount().email)
    }

    @Test
    fun wrongPasswordGivesTheServersError() {
        // runBlocking sits inside the lambda because assertThrows takes a plain, non-suspending
        // block.
        val error = assertThrows(AuthError.BadRequestError::class.java) {
            runBlocking { users.signInWithEmail("test@example.com", "wrong") }
        }

        // The server's error body travels in the exception. Any missing link in this chain gives
        // null and fails the match.
        assertEquals("INVALID_CREDENTIALS", error.error?.errors?.first()?.type)
    }

    @Test
    fun checkInTakesTheShowingsCreditsAndCancelGivesThemBack() = runBlocking {
        signIn()
        val movies = with(network) {
            MovieRemoteSourceImpl(apiCallHandler, talveLinApiService, talveLinNoAuthRegistrationApiService, talveLinS3ApiService, crashlytics)
        }
        val checkIn = CheckInRemoteDataSourceImpl(network.apiCallHandler, network.talveLinApiService, crashlytics)
        // Takes the first theater, screening and show time the seed offers near these coordinates,
        // so the test follows whatever the seed holds.
        val near = movies.getScreeningsForMovie("m-1001", 40.7566, -73.9885).theatersScreenings.first()
        val screening = near.screenings.first()
        val showTime = screening.showTimes.first()
        val before = users.getUserAccount().credits

        val reservation = checkIn.standardCheckIn(
            40.7566, -73.9885,
            ProviderPerformanceInfo(
                showTime.baseCredits!!, showTime.serviceFeeCredits!!, false, screening.date, "m-1001",
                showTime.externalScreeningId, showTime.externalScreeningId, screening.qualifiers, "m-1001",
                near.theaterInfo.externalId.orEmpty(), showTime.time!!, near.theaterInfo.id, showTime.ticketTypeId,
            ),
        ).reservation
        // Credits fall by exactly the reservation's cost. For example, 5 held and a 2-credit
        // reservation leave 3.
        assertEquals(before - reservation.credits, users.getUserAccount().credits)

        movies.cancelReservation(reservation.id)
        assertEquals(before, users.getUserAccount().credits)
    }

    @Test
    fun postalCodesAreOpenOrNot() = runBlocking {
        val waitlist = with(network) {
            WaitlistRemoteDataSourceImpl(
                apiCallHandler, talveLinNoAuthRegistrationApiService, talveLinAuthRegistrationApiService,
                socialMediaAuthService, crashlytics,
            )
        }

        assertEquals(PostalCodeStatus.ENABLED, waitlist.postalCodeVerification("10001"))
        assertEquals(PostalCodeStatus.DISABLED, waitlist.postalCodeVerification("99501"))
    }

    @Test
    fun exitPollAnswersWhileTheBackendIsUnreachableGiveTheUnavailableError() {
        // With the server gone the connection fails, and the call reports that as
        // ApiUnavailableException. The @After stop then has nothing left to stop.
        BackendStandIn.stop()

        assertThrows(ApiUnavailableException::class.java) {
            runBlocking { users.postExitPollAnswers(ExitPollAnswers("q-1", 1, listOf(Answer("a-1", 1))), "Too expensive") }
        }
    }
}
