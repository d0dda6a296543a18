package com.talvelin.app.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.talvelin.app.presentation.models.home.PAd
import app.home.MainViewState
import app.splash.SplashScreen

/*!
Custom splash ad Composable.
*/
@Composable
internal fun AdContentComposable(
    ad: PAd,
    state: State<MainViewState>,
    activity: MainActivity
) {
    // Both timing values are read from the current state on each recomposition. The skip button
    // and the end of the ad both clear it.
    SplashScreen(
        adSource = ad.source,
        adType = ad.type,
        imageSize = state.value.customSplashVisibilityTimeInSecs,
        seconds = state.value.customSplashTimeToShowSkipButton,
        onContentReady = {},
        onDismiss = RetryAction(
            activity = activity
        )
    )
}
