package account.viewmodel

import com.talvelin.app.presentation.screens.account.AccountViewState

/**
 * Pure state update that clears the error fields of the view-state.
 */
internal object ResetStateUpdate : (AccountViewState) -> AccountViewState {
    /**
     * Clears both together. activationCode and all other fields stay unchanged.
     */
    override fun invoke(state: AccountViewState): AccountViewState =
        state.copy(errorMessage = null, isError = false)
}
