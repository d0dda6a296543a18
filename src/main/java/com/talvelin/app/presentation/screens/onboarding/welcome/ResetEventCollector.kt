/*
 * Suspends until the view model's event channel accepts WelcomeEvent.Idle.
 */
package com.talvelin.app.presentation.screens.onboarding.welcome

suspend fun resetEventCollector(
    viewModel: WelcomeViewModel
) {
        viewModel.eventChannel.send(WelcomeEvent.Idle)
}
