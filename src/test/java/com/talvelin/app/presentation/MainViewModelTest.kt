package com.talvelin.app.presentation

import android.content.Context
import android.os.Looper
import app.ads.data.AdsRemoteDataSourceImpl
import app.barcode.BraveMexService
import app.barcode.ErrorReporter
import app.base.ScreenState
import app.repository.AdsRepositoryImpl
import app.repository.SettingsPropertiesRepositoryImpl
import app.subscription.GetSplashAdOrNull
import app.subscription.PromoUseCase
import app.subscription.SettingsHolder3
import app.subscription.SettingsPropertiesHolderB
import app.subscription.SettingsRefreshUseCase
import app.subscription.SettingsSaver
import app.subscription.SettingsUseCase
import app.subscription.UserFlowUseCase
import com.devcycle.sdk.android.api.DVCClient
import com.squareup.moshi.Moshi
import com.talvelin.data.DataGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsPropertiesLocalDataSourceImpl
import settings.SettingsPropertiesRemoteDataSourceImpl

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val graph = DataGraph()

    @After
    fun stop() = graph.stop()

    @Test
    fun aSignedInSessionIsLoggedAndLoadingEnds() {
        val context = graph.context
        val users = graph.userRepository
        runBlocking { users.signInUser("test@example.com", "Password1!") }
        val settings = SettingsPropertiesRepositoryImpl(
            SettingsPropertiesLocalDataSourceImpl(
                context.getSharedPreferences("settings", Context.MODE_PRIVATE), Moshi.Builder().build(),
            ),
            SettingsPropertiesRemoteDataSourceImpl(DVCClient(), Dispatchers.IO), graph.userLocal,
        )
        val ads = AdsRepositoryImpl(AdsRemoteDataSourceImpl(graph.network.apiCallHandler, graph.network.talveLinApiService))
        // the arguments in the order ActivityComponent.injectActivity passes them
        val model = MainViewModel(
            BraveMexService(context), ErrorReporter(UserFlowUseCase(users, 0), Dispatchers.IO),
            UserFlowUseCase(users, 0), SettingsRefreshUseCase(settings, 0), SettingsSaver(settings, 1),
            SettingsPropertiesHolderB(settings, 0), PromoUseCase(users, 2), GetSplashAdOrNull(ads, settings),
            SettingsUseCase(settings, 2), SettingsHolder3(settings, 0),
        )

        // the view model runs on the main looper while the stores answer on other threads
        val deadline = System.currentTimeMillis() + 10_000
        while ((!model.state.value.isLogged || model.state.value.state == ScreenState.LOADING) &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(model.state.value.isLogged)
        assertEquals(ScreenState.CONTENT, model.state.value.state)
    }
}
