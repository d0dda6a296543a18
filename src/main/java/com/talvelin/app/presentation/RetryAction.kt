package com.talvelin.app.presentation

/*!
Handles the custom splash ad's
dismiss callback.
*/
internal class RetryAction(
    private val activity: MainActivity
) : () -> Unit {
    /**
     * Nulls customSplashAd, which removes the ad dialog; NavigateAction has the same effect.
     */
    override fun invoke() {
        activity.mainViewModel.sendAction(PresentationEvent.DismissNativeSplash.instance)
    }
}
