/*
 * Sends SignInState.Idle on the view model's event channel to reset events.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

internal suspend fun SignInViewModel.resetEventCoroutine() {
    eventChannel.send(SignInState.Idle)
}
