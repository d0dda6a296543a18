/*
 * Turns a Google sign-in init event into a launch of that client's sign-in intent through the
 * caller's activity-result launcher.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

internal suspend fun signInResultEffect(
    signInState: SignInState?,
    model: SignInViewModel,
    signInLauncher:  ActivityResultLauncher<Intent>,
) {

    // Start the Google sign-in flow from a signed-out client
    when (signInState) {
        is SignInState.GoogleSignInInit -> {
            with(signInState.client) {
                signOut()

                val signInIntent: Intent = this.signInIntent
                signInLauncher.launch(signInIntent)
            }
        }
        else -> {}
    }

    // Runs for every state, null included, so the consumed event is always cleared.
    model.resetEvent()
}
