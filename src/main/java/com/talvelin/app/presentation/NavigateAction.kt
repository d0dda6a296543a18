package com.talvelin.app.presentation

/*!
Function to dismiss the custom splash ad.
*/
internal class NavigateAction(
    private val activity: MainActivity
) : () -> Unit {
    /**
     * Nulls customSplashAd just as RetryAction does, closing the ad dialog.
     */
    override fun invoke() {
        activity.mainViewModel.sendAction(PresentationEvent.DismissCustomSplash.instance)
    }
}
