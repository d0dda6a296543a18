/*
 * Suspend action that writes the enabled flag into the loading field of the terms UI state,
 * pausing first only when loading is being turned off.
 */
package app.termsscreen

import com.talvelin.app.presentation.screens.onboarding.register.termsconditions.TermsConditionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class IsLoadingCoroutine(enabled: Boolean, viewModel: TermsConditionsViewModel) : suspend (CoroutineScope) -> Unit {
    private val enabled = enabled
    private val viewModel = viewModel

    override suspend fun invoke(it: CoroutineScope) {
        // Keep the loading indicator briefly before hiding it
        if (!this.enabled) {
            // Turning loading on is immediate; only false waits 500 ms.
            delay(500L)
        }
        val viewModel = this.viewModel
        val state = viewModel.uiState
        // copy keeps every other field of the current state, so only loading changes.
        state.setValue(viewModel.getUiState().copy(loading = this.enabled))
    }
}
