package account.viewmodel

import com.talvelin.app.presentation.screens.account.AccountViewState

/**
 * Pure state update that opens the dialog by setting [AccountViewState.showDialog].
 */
internal object LogOutStateUpdate : (AccountViewState) -> AccountViewState {
    /**
     * Only shows the dialog. It neither logs out nor changes other fields.
     */
    override fun invoke(state: AccountViewState): AccountViewState =
        state.copy(showDialog = true)
}
