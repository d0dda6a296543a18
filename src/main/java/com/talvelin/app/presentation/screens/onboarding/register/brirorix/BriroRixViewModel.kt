/*
 * Runs the plan-choice screen as a BaseViewModel, moving state through updater functions. At
 * creation it starts collecting the Stripe customer id, sets the loading state and loads
 * subscription data on the IO dispatcher. handleAction routes each action: Refresh reloads the
 * same way, RollOverDialog and SelectPlan only change state, and ChangePlanSubscription hides the
 * dialog, then, when a plan with a price id is selected, sets loading and requests the change on
 * IO.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.brirorix.collectStripeCustomerId
import changeplan.DialogVisibilityUpdater
import changeplan.PlanSelectionUpdater
import app.brirorix.SetTermsAcceptedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import plans.PlansHolder
import app.barcode.ErrorReporter
import app.subscription.UserFlagUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserRepositoryDispatcher

class BriroRixViewModel (
    savedStateHandle: SavedStateHandle,
    internal val plansHolder: PlansHolder,
    internal val userWrapper: UserFlowUseCase,
    internal val subscriptionRepository: UserRepositoryDispatcher,
    private val errorReporter: ErrorReporter,
    internal val biometricService: UserFlagUseCase
) : BaseViewModel<BriroRixViewState, BriroRixAction, BriroRixEffect>(
    BriroRixViewState()
) {
    /**
     * Reads the promo code from the route and undoes percent escaping.
     */
    internal val promoCode: String = Uri.decode(
        savedStateHandle.get<String>("promoCode")
    )

    init {
        viewModelScope.launch {
            collectStripeCustomerId(this@BriroRixViewModel)
        }
        // Loading is set on the calling thread before the IO launch, so the screen never shows a
        // blank state in between.
        updateState(SetLoadingState)
        viewModelScope.launch(Dispatchers.IO) {
            loadSubscriptionData()
        }
    }

    override fun handleAction(action: BriroRixAction) {
        when (action) {
            BriroRixAction.Refresh -> {
                updateState(SetLoadingState)
                viewModelScope.launch(Dispatchers.IO) {
                    loadSubscriptionData()
                }
            }

            is BriroRixAction.RollOverDialog -> {
                updateState { copy(rollOverDialog = action.showDialog) }
            }

            is BriroRixAction.SelectPlan -> {
                updateState(PlanSelectionUpdater(action.plan))
            }

            BriroRixAction.ChangePlanSubscription -> {
                // The dialog closes whether or not a change is sent.
                updateState(DialogVisibilityUpdater(false))
                val plan = state.value.planSelected
                val planId = plan?.stripePriceId
                // Plan and subscription are read before the IO launch, so later state changes
                // don't alter this request.
                val subscriptionId = state.value.stripeSubscriptionId.orEmpty()
                // If no plan is selected, or the plan has no price id, no request goes out and the
                // state only loses the dialog; a missing subscription id is sent as an empty
                // string.
                if (planId != null) {
                    // Enters the loading state just before the mutation starts, clearing a
                    // no-connection error left by an earlier try.
                    updateState(SetLoadingState)
                    viewModelScope.launch(Dispatchers.IO) {
                        requestPlanChange(subscriptionId, planId)
                    }
                }
            }
        }
    }
}
