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
    // Both timing values are read from the current state on each recomposition. Both callbacks end
    // by clearing the ad.
    SplashScreen(
        source = ad.source,
        type = ad.type,
        secondsToDismiss = state.value.customSplashVisibilityTimeInSecs,
        secondsToShowSkip = state.value.customSplashTimeToShowSkipButton,
        dismiss = RetryAction(
            activity = activity
        ),
        navigate = NavigateAction(
            activity = activity
        )
    )
}
