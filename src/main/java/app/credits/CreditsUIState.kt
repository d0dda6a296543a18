/*
 * Holds the immutable state of the credits screen. The fetch coroutines replace it through copy,
 * so each one changes only the fields it names.
 */
package app.credits

import app.base.UiState
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PSubscriptionStatus

data class CreditsUIState(
    val state: CreditsState = CreditsState.IDLE,
    val credits: Int? = null,
    val rollover: Int = 0,
    val expirationTime: Long = 0,
    val purchaseConfirmationDialog: Boolean = false,
    val showSuccessPurchaseDialog: Boolean = false,
    val buyCreditsLoading: Boolean = false,
    val additionalPlans: List<PPlan> = emptyList(),
    val planSelected: PPlan? = null,
    val subscriptionStatus: PSubscriptionStatus? = PSubscriptionStatus.UNKNOWN
) : UiState {
    /**
     * True only for a positive rollover, so the default of 0 reports none.
     */
    fun hasRollover() = rollover > 0
}
