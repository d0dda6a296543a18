/*
 * Runs the credits screen through its own Compose uiState. Construction launches
 * getStripeCustomerId and then loadCredits. loadCredits sets LOADING and launches fetchData and
 * getAdditionalCreditsPlans. All three coroutines run at the same time in viewModelScope, so they
 * can finish in any order. A purchase needs three steps in order: onPlanSelected, then
 * onBuyCreditsButton to open the dialog, then a BuyCredits action handled by handleAction.
 */
package com.talvelin.app.presentation.screens.account.credits

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.talvelin.app.presentation.models.PPlan
import app.barcode.ErrorReporter
import api.ReservationApi
import app.credits.CreditPurchaseChoice
import app.credits.CreditsState
import app.credits.CreditsUIState
import app.credits.PaymentEvent
import app.credits.buyAdditionalCredits
import app.credits.fetchData
import app.credits.getAdditionalCreditsPlans
import app.credits.getStripeCustomerId
import app.subscription.UserFlowUseCase
import app.subscription.UserRepositoryDispatcher
import kotlinx.coroutines.launch
import plans.PlansHolder

/**
 * The purchase only starts once both the selected plan in the UI state and stripeCustomerId are set.
 */
class CreditsViewModel(
    val userRepository: UserRepositoryDispatcher,
    val creditsRepository: PlansHolder,
    val paymentRepository: ReservationApi,
    val analytics: UserFlowUseCase,
    val planRepository: ErrorReporter
) : BaseViewModel<CreditsUIState, CreditPurchaseChoice, PaymentEvent>(CreditsUIState()) {

    val uiState = mutableStateOf(CreditsUIState())
    fun getState(): CreditsUIState = uiState.value

    var stripeCustomerId: String? = null

    init {
        viewModelScope.launch { getStripeCustomerId() }
        loadCredits()
    }

    fun loadCredits() {
        // LOADING is set before either request is launched, so the screen shows loading at once.
        uiState.value = uiState.value.copy(state = CreditsState.LOADING)
        viewModelScope.launch { fetchData() }
        viewModelScope.launch { getAdditionalCreditsPlans() }
    }

    fun loadData() = loadCredits()

    // Buying asks for confirmation first; the dialog answers with a CreditPurchaseChoice.
    fun onBuyCreditsButton() {
        uiState.value = uiState.value.copy(purchaseConfirmationDialog = true)
    }

    fun onPlanSelected(plan: PPlan) {
        uiState.value = uiState.value.copy(planSelected = plan)
    }

    override fun handleAction(action: CreditPurchaseChoice) {
        when (action) {
            is CreditPurchaseChoice.BuyCredits -> {
                // The dialog is closed before the checks, so it closes even when no purchase is
                // launched.
                uiState.value = uiState.value.copy(purchaseConfirmationDialog = false)
                val plan = uiState.value.planSelected
                // Both values are copied to locals so the null check smart-casts them. A later
                // change to stripeCustomerId cannot then fall between the check and the launch.
                val id = stripeCustomerId
                if (plan != null && id != null) {
                    viewModelScope.launch { buyAdditionalCredits(plan, id) }
                }
            }
            is CreditPurchaseChoice.DontBuyCredits -> {
                // Declining also clears buyCreditsLoading, so this flow does not leave a loading
                // indicator on.
                uiState.value = uiState.value.copy(purchaseConfirmationDialog = false, buyCreditsLoading = false)
            }
        }
    }
}
