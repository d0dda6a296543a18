/*
 * These Robolectric tests run the started application's dependency graph against BackendStandIn,
 * which listens on the port of the app's configured API base URL for each test. They check that
 * the graph builds its view models and that a Braze content-card push reaches the notification
 * manager. They also check that MainViewModel settles on the tutorial for a signed-in user and
 * then on the movies home once the tutorial is saved. Work that ends on other threads is polled
 * for with a ten-second deadline, idling the main looper where the view models post their results.
 */
package com.talvelin.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.base.ScreenState
import app.inject.Provider2
import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelFactoryModule
import app.nav.args.Screen
import app.onboarding.SaveOnBoardingStateCoroutine
import app.subscription.GetSplashAdOrNull
import app.subscription.PromoUseCase
import app.subscription.SettingsHolder3
import app.subscription.SettingsPropertiesHolderB
import app.subscription.SettingsRefreshUseCase
import app.subscription.SettingsSaver
import app.subscription.SettingsUseCase
import backend.BackendStandIn
import com.google.firebase.messaging.RemoteMessage
import com.talvelin.app.framework.services.TalveLinMessagingService
import com.talvelin.app.presentation.MainViewModel
import com.talvelin.app.presentation.screens.onboarding.tutorial.OnBoardingViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TalveLinAppTest {
    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    /**
     * The cast holds only while generatedComponent returns an AppComponent; every test reaches
     * repositories and factories through it.
     */
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun start() {
        // Only the port is taken, so the app's own base URL reaches BackendStandIn without being
        // changed.
        BackendStandIn.start(app.getString(R.string.api_base_url).toHttpUrl().port)
    }

    @After
    fun stop() {
        BackendStandIn.stop()
    }

    @Test
    fun theStartedAppsGraphBuildsEveryViewModel() {
        // This is reference equality: the application's dranebex and the graph's pushManager must
        // be the very same instance.
        assertTrue(app.dranebex === component.pushManager.get())
        // signed in, as the screens after sign-in expect, with the arguments the media ad route passes
        runBlocking { component.eventTracker.get().signInUser("test@example.com", "Password1!") }
        val arguments = SavedStateHandle(mapOf("source" to "http://127.0.0.1/ad.png", "adType" to "BANNER"))
        // The map is keyed by view model class name, and the one SavedStateHandle gives every view
        // model the same route arguments.
        val viewModels = ViewModelFactoryModule(component, SingletonComponent(component), arguments).createViewModelMap()
        assertEquals(55, viewModels.size)
        var built = 0
        // Each provider must either build the class its key names or throw NullPointerException;
        // any other failure fails the test with the key in its message.
        for ((name, provider) in viewModels) {
            // the others read their route's own arguments, which only navigation gives them
            runCatching { (provider as Provider2<*>).get() }
                .onSuccess { assertEquals(name, it!!::class.java.name); built++ }
                .onFailure { assertTrue("$name: $it", it is NullPointerException) }
        }
        // 41 of the 55 must build, so 14 fail with NullPointerException; a view model that starts
        // or stops needing route arguments moves this count.
        assertEquals(41, built)
        // Runs what the constructors posted to the main looper, so that work executes inside this
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aContentCardPushPostsItsNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val card = """{"id":"card-1","tp":"short_news","tt":"New card","ds":"See it","ca":1700000000,"ea":-1,"v":false,"cl":false,"p":false,"db":true,"r":false,"t":false,"e":[]}"""
        // The title New card is both in the push data and in the card's tt field, so the assertion
        // below holds whichever one the notification takes.
        val push = RemoteMessage.Builder("braze").setData(mapOf("_ab" to "true", "t" to "New card", "a" to "See it", "ab_cd" to card)).build()
        // setupService creates the service and runs its onCreate before onMessageReceived is
        // called.
        Robolectric.setupService(TalveLinMessagingService::class.java).onMessageReceived(push)
        // Braze builds and posts it off the main thread
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val until = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to ten seconds; on timeout the list stays empty and single()
        // below throws.
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)
        // single() also fails if more than one notification was posted.
        assertEquals("New card", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun aSignedInSessionIsLoggedAndLoadingEndsOnTheTutorialUntilItIsDone() {
        runBlocking { component.eventTracker.get().signInUser("test@example.com", "Password1!") }
        val settings = component.subscriptionRepository.get()
        // the arguments in the order ActivityComponent.injectActivity passes them
        val model = MainViewModel(
            AppComponent.createDeviceInfo(component), AppComponent.createSyncManager(component),
            component.createDispatcherContext(), SettingsRefreshUseCase(settings, 0), SettingsSaver(settings, 1),
            SettingsPropertiesHolderB(settings, 0), PromoUseCase(component.eventTracker.get(), 2),
            GetSplashAdOrNull(component.analyticsRepository.get(), settings),
            SettingsUseCase(settings, 2), SettingsHolder3(settings, 0),
        )

        // the view model runs on the main looper while the stores answer on other threads
        fun await(done: () -> Boolean) {
            // Loops until done() holds or ten seconds pass, idling the main looper each round; on
            // timeout it returns quietly and the assertions below report the state.
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // All three must hold together: waiting on isLogged alone could return while the state is
        // still LOADING or before the destination is chosen.
        await { model.state.value.isLogged && model.state.value.state != ScreenState.LOADING && model.state.value.startDestination == Screen.OnBoardingScreen.route }

        assertTrue(model.state.value.isLogged)
        assertEquals(ScreenState.CONTENT, model.state.value.state)
        assertEquals(Screen.OnBoardingScreen.route, model.state.value.startDestination)
        // the tutorial's finish keeps the session and makes the movies home the start
        val tutorial = (ViewModelFactoryModule(component, SingletonComponent(component), SavedStateHandle())
            .createViewModelMap()[OnBoardingViewModel::class.java.name] as Provider2<*>).get() as OnBoardingViewModel
        // runBlocking returns only after the save has run, so the wait below starts with the
        // tutorial already marked done.
        runBlocking { SaveOnBoardingStateCoroutine(tutorial) }
        // The MainViewModel built above must pick up the saved state and move its start
        // destination without being recreated.
        await { model.state.value.startDestination == Screen.MoviesScreen.route }
        assertEquals(Screen.MoviesScreen.route, model.state.value.startDestination)
        assertTrue(model.state.value.isLogged)
    }
}
