/*
 * Sign-in progress: either idle, or started with a Google sign-in client ready to use.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

import com.google.android.gms.auth.api.signin.GoogleSignInClient

sealed class SignInState {
    data object Idle : SignInState()

    data class GoogleSignInInit(
            val client: GoogleSignInClient,
    ) : SignInState()
}
