package account.viewmodel

import com.talvelin.app.presentation.screens.account.AccountViewState

/**
 * Pure state update that sets the refer-a-friend feature availability.
 *
 * Only invoked from [ReferFriendEnabledObserver].
 */
internal class GoogleAuthStateUpdate(
    private val enabled: Boolean
) : (AccountViewState) -> AccountViewState {
    /**
     * Only isReferFriendEnabled changes, so applying the same value twice gives an equal state.
     */
    override fun invoke(state: AccountViewState): AccountViewState =
        state.copy(isReferFriendEnabled = enabled)
}
