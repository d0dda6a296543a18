/*
 * Lists the one-off requests the welcome view model sends to its screen. Only the Google request
 * carries data: the sign-in client to start that flow with.
 */
package com.talvelin.app.presentation.screens.onboarding.welcome

import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * One-off requests from the welcome view model to its screen; Idle once handled.
 */
sealed class WelcomeEvent {
    data object Idle : WelcomeEvent()

    data class GoogleSignInInit(val client: GoogleSignInClient) : WelcomeEvent()

    data object FacebookSignInInit : WelcomeEvent()
}
