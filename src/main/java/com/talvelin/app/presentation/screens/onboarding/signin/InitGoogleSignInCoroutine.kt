/*
 * Sends a Google sign-in init event carrying the view model's client.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

internal suspend fun SignInViewModel.initGoogleSignInCoroutine() =
    eventChannel.send(SignInState.GoogleSignInInit(googleSignInClient))
