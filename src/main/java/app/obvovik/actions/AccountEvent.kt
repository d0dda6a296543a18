/*
 * Sealed, so a when over an event is exhaustive. ConfirmationResult carries the
 * GoogleSignInClient, while LaunchPayment carries nothing.
 */
package app.obvovik.actions

import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * One-off events of the social connections screen.
 */
sealed class AccountEvent {
    // Starts the Google sign-in that links the account.
    data class ConfirmationResult(val profile: GoogleSignInClient) : AccountEvent()
    data object LaunchPayment : AccountEvent()
}
