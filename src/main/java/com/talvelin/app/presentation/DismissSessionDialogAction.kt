package com.talvelin.app.presentation

/*!
Function that handles dismissing
a dialog about the user's session
being expired.
*/
internal class DismissSessionDialogAction(
    private val activity: MainActivity
) : () -> Unit {
    /**
     * Logout also clears sessionExpired, which is what hides this dialog.
     */
    override fun invoke() {
        activity.mainViewModel.sendAction(PresentationEvent.LogOut.instance)
    }
}
