/*
 * Builds a SignInViewModel by hand from the repositories, network services and database of a
 * DataGraph, plus settings and movie repositories assembled in the test, then signs in with a
 * password and checks the session the user repository ends up holding. The email comes from the
 * saved-state arguments and the password from onPasswordChange. After signIn starts, the test runs
 * the Robolectric main looper until the state leaves processing or ten seconds pass. The graph
 * belongs to the test instance and is released by stop after each test.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

import android.content.Context
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.RepositoryUseCase
import app.barcode.BraveMexService
import app.barcode.ErrorReporter
import app.datasource.movie.MovieInfoLocalDataSourceImpl
import app.datasource.movie.MovieLocalDataSourceImpl
import app.datasource.movie.MovieRemoteSourceImpl
import app.repository.MovieRepositoryImpl
import app.repository.SettingsPropertiesRepositoryImpl
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsStatusUseCase
import app.subscription.SignInUseCase
import app.subscription.UserFlagUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserHolder
import app.subscription.UserQueryUseCase
import app.subscription.UserRepositoryDispatcherB
import com.devcycle.sdk.android.api.DVCClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.squareup.moshi.Moshi
import com.talvelin.data.DataGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lastupdate.LastUpdateLocalDataSourceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsPropertiesLocalDataSourceImpl
import settings.SettingsPropertiesRemoteDataSourceImpl

@RunWith(RobolectricTestRunner::class)
class SignInViewModelTest {
    /**
     * JUnit 4 makes a new test-class instance for every test method, so each test gets a fresh
     * DataGraph.
     */
    private val graph = DataGraph()

    /**
     * Runs after every test, including failing ones, so a graph never outlives its test.
     */
    @After
    fun stop() = graph.stop()

    @Test
    fun signInWithEmailAndPasswordStoresTheSession() {
        val context = graph.context
        val users = graph.userRepository
        val network = graph.network
        // This one local settings source, over the private "settings" preferences and a Moshi with
        // no extra adapters, is shared by the settings repository and the movie repository below.
        val settingsLocal = SettingsPropertiesLocalDataSourceImpl(
            context.getSharedPreferences("settings", Context.MODE_PRIVATE), Moshi.Builder().build(),
        )
        // The remote settings source gets a fresh DVCClient and does its work on Dispatchers.IO.
        // The user-local source comes from the graph.
        val settings = SettingsPropertiesRepositoryImpl(
            settingsLocal, SettingsPropertiesRemoteDataSourceImpl(DVCClient(), Dispatchers.IO), graph.userLocal,
        )
        // The remote source uses the graph's network services and crashlytics. The three local
        // sources each wrap a DAO of the graph's database, and the last argument is the shared
        // settingsLocal.
        val movies = MovieRepositoryImpl(
            MovieRemoteSourceImpl(
                network.apiCallHandler, network.talveLinApiService, network.talveLinNoAuthRegistrationApiService,
                network.talveLinS3ApiService, graph.crashlytics,
            ),
            MovieLocalDataSourceImpl(graph.database.getSessionDao()),
            MovieInfoLocalDataSourceImpl(graph.database.getRoleDao()),
            LastUpdateLocalDataSourceImpl(graph.database.getUserDao()),
            settingsLocal,
        )
        // the arguments in the order the DI passes them (case 45)
        val model = SignInViewModel(
            SavedStateHandle(mapOf("email" to "test%40example.com")),
            UserQueryUseCase(users, 2), RepositoryUseCase(movies), UserFlagUseCase(users, 2),
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN),
            SettingsFlagUseCase(settings, 3), SettingsStatusUseCase(settings, 3),
            UserRepositoryDispatcherB(users, 1), UserFlagUseCase(users, 1), UserQueryUseCase(users, 0),
            BiometricManager.from(context), SignInUseCase(users, 0),
            ErrorReporter(UserFlowUseCase(users, 0), Dispatchers.IO), BraveMexService(context), UserHolder(users, 1),
        )

        // Only the password is set here. The email reaches the model through the saved-state
        // handle, percent-encoded as a route argument would carry it.
        model.onPasswordChange("Password1!")
        model.signIn()
        // the view model runs on the main looper while the backend answers on other threads
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends as soon as processing turns false, or after 10 000 ms, so a stuck sign-in
        // shows up as a failed assertion rather than a hung test. For example, a sign-in that
        // finishes in 300 ms takes about 15 passes of 20 ms.
        while (model.currentState.processing && System.currentTimeMillis() < deadline) {
            // Runs the tasks queued on the main looper, so results posted back from the backend
            // threads reach the view model.
            shadowOf(Looper.getMainLooper()).idle()
            // Gives the backend threads time to answer before the next pass.
            Thread.sleep(20)
        }

        // Fails if the deadline passed while the model was still processing.
        assertFalse(model.currentState.processing)
        // Takes the session flow's first value. A null session yields a null email and fails the
        // check. The expected address is the decoded form of the saved-state value.
        assertEquals("test@example.com", runBlocking { users.getUserSessionFlow().first()?.email })
    }
}
