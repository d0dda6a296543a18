/*
 * Suspend action that marks the security UI state as processing, passes the enabled value to
 * analytics.updateFlag, and then sets processing back to false.
 */
package app.security

import com.talvelin.app.presentation.screens.account.security.SecurityViewModel
import kotlinx.coroutines.CoroutineScope

class ToggleBiometricCoroutine(viewModel: SecurityViewModel, enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    private val viewModel = viewModel
    private val enabled = enabled

    override suspend fun invoke(input: CoroutineScope) {
        val viewModel = this.viewModel
        val state = viewModel.mutableState
        state.value = viewModel.uiState.copy(processing = true)
        // Loading is cleared whether the update succeeds or fails
        runCatching {
            // runCatching swallows any exception here, so the caller gets no sign that the update
            // failed.
            viewModel.analytics.updateFlag(enabled)
        }
        state.value = viewModel.uiState.copy(processing = false)
    }
}
