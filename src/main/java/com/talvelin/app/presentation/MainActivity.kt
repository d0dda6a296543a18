/*
 * Hosts the whole Compose UI under the system splash screen. The view model's state flow is
 * collected into Compose state and handed to MainContentComposable. An effect keyed on the screen
 * state clears firstLaunch, and clearing it releases the splash.
 */
package com.talvelin.app.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import app.theme.ThemeContent
import dagger.hilt.android.AndroidEntryPoint
import app.compose.effects.LockOrientation
import javax.inject.Inject
import app.home.HomeActivity
import app.home.MainViewState
import app.base.ScreenState

@AndroidEntryPoint
class MainActivity : HomeActivity() {

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * The splash screen polls this flag. It is true until the screen state first leaves LOADING.
     */
    private var firstLaunch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash API requires this call before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // The splash stays visible for as long as this lambda returns true.
        splashScreen.setKeepOnScreenCondition { firstLaunch }
        // The window draws edge to edge, behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val viewModel: MainViewModel = mainViewModel
            val state: State<MainViewState> = viewModel.state
                .collectAsState()

            /* Navigation bar */
            (LocalView.current.context as Activity).window.navigationBarColor =
                MaterialTheme.colors.background.toArgb()
            LockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

            /* Effects */
            LaunchedEffect(state.value.state) {
                // This runs again each time the screen state changes. LOADING keeps the flag true,
                // and any other value sets it false.
                firstLaunch = state.value.state == ScreenState.LOADING
            }

            /* Compose */
            ThemeContent {
                MainContentComposable(
                    state = state,
                    activity = this
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later getIntent calls return this newest intent
        // instead of the launch intent.
        setIntent(intent)
    }
}
