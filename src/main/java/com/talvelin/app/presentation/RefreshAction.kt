/*
 * Sends LogIn to the activity's view model, switching to the logged app.
 */
package com.talvelin.app.presentation

internal class RefreshAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.mainViewModel.sendAction(PresentationEvent.LogIn.instance)
    }
}
