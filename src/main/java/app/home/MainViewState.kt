/*
 * Immutable main-screen state; each reducer in this package returns a copy with one or two fields
 * changed.
 */
package app.home

import app.base.ScreenState
import app.base.UiState
import app.nav.args.Screen
import com.talvelin.app.presentation.models.home.PAd

data class MainViewState(
    val isLogged: Boolean = false,
    val sessionExpired: Boolean = false,
    val state: ScreenState = ScreenState.LOADING,
    val isSupportedVersion: Boolean? = null,
    val expiredSessionAlertMessage: String? = null,
    val customSplashAd: PAd? = null,
    val customSplashVisibilityTimeInSecs: Int = 2,
    val customSplashTimeToShowSkipButton: Int = 2,
    val startDestination: String = Screen.MoviesScreen.route
) : UiState
