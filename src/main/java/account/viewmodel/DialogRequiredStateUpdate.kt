package account.viewmodel

import com.talvelin.app.presentation.screens.account.AccountViewState

/**
 * Pure state update that sets the dialog status to DIALOG_REQUIRED.
 */
internal object DialogRequiredStateUpdate : (AccountViewState) -> AccountViewState {
    /**
     * Overwrites any earlier dialogStatus and leaves every other field unchanged.
     */
    override fun invoke(state: AccountViewState): AccountViewState =
        state.copy(dialogStatus = "DIALOG_REQUIRED")
}
