/*
 * Emits a ConfirmationResult holding the view model's googleSignInClient through its events.
 * Callers need a coroutine.
 */
package app.obvovik.actions

import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel

/**
 * Asks the screen to start the Google sign-in whose account is then linked.
 */
suspend fun SocialConnectionViewModel.RequestGoogleSignInAction() {
    events.emit(AccountEvent.ConfirmationResult(googleSignInClient))
}
