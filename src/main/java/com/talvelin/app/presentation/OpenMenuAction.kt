/*
 * Sends LogOut to the activity's view model as the logged app's back action.
 */
package com.talvelin.app.presentation

internal class OpenMenuAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.mainViewModel.sendAction(PresentationEvent.LogOut.instance)
    }
}
