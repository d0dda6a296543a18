package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.brirorix.BriroRixStripeCollector
import changeplan.DialogVisibilityUpdater
import changeplan.PlanSelectionUpdater
import app.brirorix.SetTermsAcceptedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import plans.PlansHolder
import app.barcode.ErrorReporter
import usecases.BiometricService
import usecases.SubscriptionRepository
import app.subscription.UserWrapper

class BriroRixViewModel (
    savedStateHandle: SavedStateHandle,
    private val plansHolder: PlansHolder,
    private val userWrapper: UserWrapper,
    private val subscriptionRepository: SubscriptionRepository,
    private val errorReporter: ErrorReporter,
    private val biometricService: BiometricService
) : BaseViewModel<BriroRixUiState, BriroRixAction, BriroRixEffect>(
    BriroRixUiState()
) {
    private val promoCode: String = Uri.decode(
        savedStateHandle.get<String>("promoCode")
    )

    init {
        viewModelScope.launch {
            BriroRixStripeCollector(this@BriroRixViewModel)
        }
        // The loading state is set synchronously, before the plans load starts.
        updateState(LoadingStateUpdater)
        // Plans are fetched on Dispatchers.IO, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            PlansLoader(this@BriroRixViewModel)
        }
    }

    override fun handleAction(action: BriroRixAction) {
        when (action) {
            // Refresh repeats the init load: loading state first, then a new PlansLoader on IO.
            BriroRixAction.Refresh -> {
                updateState(LoadingStateUpdater)
                viewModelScope.launch(Dispatchers.IO) {
                    PlansLoader(this@BriroRixViewModel)
                }
            }

            is BriroRixAction.RollOverDialog -> {
                updateState(SetTermsAcceptedState(action.showDialog))
            }

            is BriroRixAction.SelectPlan -> {
                updateState(PlanSelectionUpdater(action.plan))
            }

            BriroRixAction.ChangePlanSubscription -> {
                // The dialog is hidden before the plan check, so it closes even when no plan is
                // selected.
                updateState(DialogVisibilityUpdater(false))
                val plan = state.value.plan
                val planId = plan?.stripePriceId
                // Plan and email are read before the IO launch, so later state changes don't alter
                // this request.
                val email = state.value.email
                // Without a selected plan or its stripePriceId, nothing is sent and no other state
                // changes.
                if (planId != null) {
                    // Enters the loading state just before the mutation starts.
                    updateState(ClearErrorUpdater)
                    viewModelScope.launch(Dispatchers.IO) {
                        ChangePlanMutationRunner(this@BriroRixViewModel, email, planId)
                    }
                }
            }
        }
    }
}
