package com.talvelin.data

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.data.user.UserLocalDataSourceImpl
import app.data.user.UserRemoteDataSourceImpl
import app.datasource.movie.MovieRemoteSourceImpl
import app.injection.NetworkModule
import app.preferences.PreferenceStore
import app.preferences.PreferencesDataStoreImpl
import app.waitlist.WaitlistRemoteDataSourceImpl
import auth.AuthError
import backend.BackendStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.talvelin.app.R
import com.talvelin.domain.model.PostalCodeStatus
import com.talvelin.domain.model.UserSession
import com.talvelin.domain.model.movie.ProviderPerformanceInfo
import crashlytics.CrashlyticsService
import data.datasource.checkin.CheckInRemoteDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The remote data sources through the real Retrofit services against the backend stand-in, which
 * the base URL setting points at.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourcesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val baseUrl = context.getString(R.string.api_base_url).also { BackendStandIn.start(it.toHttpUrl().port) }
    private val dataStore = PreferenceDataStoreFactory.create { File(context.filesDir, "user.preferences_pb") }
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val userLocal = UserLocalDataSourceImpl(
        Dispatchers.IO,
        dataStore,
        PreferenceStore(
            PreferencesDataStoreImpl(moshi, dataStore, Dispatchers.IO),
            context.getSharedPreferences("user", Context.MODE_PRIVATE),
            moshi,
        ),
    )
    // on a device Firebase's own provider starts it before the app
    private val crashlytics = FirebaseApp.getApps(context).ifEmpty { FirebaseApp.initializeApp(context) }
        .let { CrashlyticsService(FirebaseCrashlytics.getInstance()) }
    private val network = NetworkModule(baseUrl, userLocal, dataStore, crashlytics)
    private val users = with(network) {
        UserRemoteDataSourceImpl(
            apiCallHandler, talveLinApiService, socialMediaAuthService, socialMediaMpBlackService,
            talveLinAuthRegistrationApiService, crashlytics,
        )
    }

    @After
    fun stop() = BackendStandIn.stop()

    private suspend fun signIn() {
        val user = users.signInWithEmail("test@example.com", "Password1!")
        userLocal.saveUserSession(UserSession(user.id, user.email, user.authToken, user.stripeCustomerId))
    }

    @Test
    fun signedInUserReadsTheirAccount() = runBlocking {
        signIn()

        assertEquals("test@example.com", users.getUserAccount().email)
    }

    @Test
    fun wrongPasswordGivesTheServersError() {
        val error = assertThrows(AuthError.BadRequestError::class.java) {
            runBlocking { users.signInWithEmail("test@example.com", "wrong") }
        }

        assertEquals("INVALID_CREDENTIALS", error.error?.errors?.first()?.type)
    }

    @Test
    fun checkInTakesTheShowingsCreditsAndCancelGivesThemBack() = runBlocking {
        signIn()
        val movies = with(network) {
            MovieRemoteSourceImpl(apiCallHandler, talveLinApiService, talveLinNoAuthRegistrationApiService, talveLinS3ApiService, crashlytics)
        }
        val checkIn = CheckInRemoteDataSourceImpl(network.apiCallHandler, network.talveLinApiService, crashlytics)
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
}
