package account.viewmodel

import com.talvelin.app.presentation.screens.account.AccountViewState
import com.talvelin.domain.model.UserSession

/**
 * Pure state update that sets the stripeCustomerId from the user's session.
 */
internal class StripeCustomerIdStateUpdate(
    private val session: UserSession?
) : (AccountViewState) -> AccountViewState {
    /**
     * A null session gives a null stripeCustomerId. Every other field is copied unchanged.
     */
    override fun invoke(state: AccountViewState): AccountViewState =
        state.copy(stripeCustomerId = session?.stripeCustomerId)
}
