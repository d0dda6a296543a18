package account.viewmodel

import com.talvelin.app.presentation.screens.account.AccountViewState

/**
 * Pure state update that applies a verification [code] to the activation state.
 *
 * Activates the submit button when the code is exactly 4 characters.
 */
internal class VerificationCodeStateUpdate(
    private val code: String
) : (AccountViewState) -> AccountViewState {
    /**
     * The code is stored whatever its length. "123" or "12345" leaves the button disabled.
     */
    override fun invoke(state: AccountViewState): AccountViewState =
        state.copy(activationCode = code, buttonActivateEnabled = code.length == 4)
}
