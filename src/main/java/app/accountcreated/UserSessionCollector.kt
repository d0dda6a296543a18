package app.accountcreated

import com.talvelin.app.presentation.screens.onboarding.register.accountcreated.AccountCreatedViewModel
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.FlowCollector

internal class UserSessionCollector(private val model: AccountCreatedViewModel) : FlowCollector<UserSession?> {

    /**
     * A null session (after log out) is skipped. Each emission replaces email, and the referral
     * link is shown only when hasReferralCode is false.
     */
    override suspend fun emit(session: UserSession?) {
        session ?: return
        model.uiState.value = model.uiState.value.copy(
            email = session.email,
            showReferralCode = !session.hasReferralCode
        )
    }
}
