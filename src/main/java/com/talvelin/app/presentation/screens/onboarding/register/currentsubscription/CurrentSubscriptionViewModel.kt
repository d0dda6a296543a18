package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import androidx.compose.material.SnackbarDuration
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import composer.Composer
import kotlinx.coroutines.launch
import provider.LocationProvider
import app.barcode.ErrorReporter
import app.subscription.currentsubscription.CancelSubscriptionUpdatesCollector
import app.subscription.currentsubscription.GetEligibleCancelPromoContinuation
import app.subscription.currentsubscription.GetPromoAppliedMessageContinuation
import app.subscription.currentsubscription.GetPromoDescriptionContinuation
import app.subscription.currentsubscription.GetStripeCustomerIdContinuation
import app.subscription.currentsubscription.ResetLoadingStateUpdate
import app.subscription.currentsubscription.SetTextStateUpdate
import app.subscription.DeactivateFreeTrialPlan
import app.subscription.PromoUseCase
import app.subscription.SettingsUseCase
import app.subscription.SubscriptionUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserGateway
import app.subscription.UserRepositoryDispatcher
import app.subscription.UserRepositoryDispatcherB
import app.ui.SnackbarMessage

/**
 * Drives the current-subscription screen. Loads start from init, and user input arrives as actions
 * through handleAction.
 */
class CurrentSubscriptionViewModel(
    internal val planRepository: UserFlowUseCase,
    internal val userDispatcherB: UserRepositoryDispatcherB,
    internal val promoUseCase: PromoUseCase,
    internal val composer: Composer,
    internal val locationProvider: LocationProvider,
    internal val userRepositoryDispatcher: UserRepositoryDispatcher,
    internal val userDispatcherAlt: UserRepositoryDispatcherB,
    internal val settingsUseCase: SettingsUseCase,
    internal val errorReporter: ErrorReporter,
    internal val subscriptionUseCase: SubscriptionUseCase,
    internal val deactivateFreeTrialPlan: DeactivateFreeTrialPlan,
    internal val userGateway: UserGateway
) :
    BaseViewModel<CurrentSubscriptionViewState, CurrentSubscriptionAction, CurrentSubscriptionEvent>(
        CurrentSubscriptionViewState()
    ) {

    /**
     * The session, the promo texts and the cancel flag are observed for as long as the view model
     * lives; the subscription itself loads on Refresh.
     */
    init {
        getStripeCustomerId()
        getPromoDescription()
        getPromoAppliedMessage()
        collectForCancelSubscriptionUpdates()

    }

    override fun handleAction(action: CurrentSubscriptionAction) {
        when (action) {
            is CurrentSubscriptionAction.Refresh -> {
                // Resets the screen to Loading before the refetch, so the error dialog and card
                // spinner from before the refresh are cleared.
                updateState(SetRefreshStateUpdate)
                refreshSubscription()
                getEligibleCancelPromo()
            }

            is CurrentSubscriptionAction.PromoCodeChange -> {
                updateState(SetTextStateUpdate(action.promoCode))
            }

            is CurrentSubscriptionAction.PromoCodeApplied -> {
                // Clears the previous promo error and shows the request as loading first.
                updateState(ResetLoadingStateUpdate())
                applyPromoCode()
            }

            is CurrentSubscriptionAction.RevokeCancelSubscription -> {
                // With no subscription loaded, this action does nothing. Revoking is only
                // attempted when a cancellation is actually pending; otherwise the user gets a
                // snackbar.
                val actualSubscription = state.value.actualSubscription
                if (actualSubscription != null) {
                    if (!actualSubscription.isPendingCancellation()) {
                        sendEvent(
                            CurrentSubscriptionEvent.ShowSnackBarError(
                                SnackbarMessage.ErrorMessage(
                                    message = "The cancellation is already removed",
                                    title = "Cancellation is removed",
                                    duration = SnackbarDuration.Long
                                )
                        )
                        )
                    } else{
                        updateState(ShowLoadingState)
                        revokeCancel()
                    }
                }
            }

            is CurrentSubscriptionAction.StartEarly -> {
                // The confirmation closes as the request starts.
                updateState { ShowLoadingState(this).copy(startEarlyDialog = false) }
                startEarly()
            }

            is CurrentSubscriptionAction.RollOverDialog -> {
                updateState { copy(rollOverDialog = action.showDialog) }
            }

            is CurrentSubscriptionAction.StartEarlyDialog -> {
                updateState { copy(startEarlyDialog = action.showDialog) }
            }

            is CurrentSubscriptionAction.DelayStartEarlyDialog -> {
                updateState { copy(delayStartEarlySubscriptionDialog = action.showDialog) }
            }

            is CurrentSubscriptionAction.ChangePlan -> {
                // A missing subscription or balance counts as 0. The plan change opens at once;
                // only a positive balance also shows the rollover dialog after it.
                val actualBalance = state.value.actualSubscription?.balance ?: 0
                if (actualBalance > 0) {
                    updateState { copy(rollOverDialog = true, changePlan = true) }
                } else {
                    updateState { copy(changePlan = true) }
                }
            }

            CurrentSubscriptionAction.ResetChangePlan -> {
                updateState { copy(changePlan = false) }
            }

            is CurrentSubscriptionAction.ChangePlanErrorDialog -> {
                updateState { copy(showErrorDialogChangePlan = action.showDialog) }
            }

            CurrentSubscriptionAction.DismissPromoCodeError -> {
                updateState { copy(promoCodeError = null, showErrorPromoCodeInput = false, isLoadingPromoCode = false) }
            }

            CurrentSubscriptionAction.GoBack -> {
                updateState { copy(goBack = true) }
            }
        }
    }

    /**
     * [startEarly]
     *
     * ends the free trial through [DeactivateFreeTrialPlan]; on success the plan is loaded again
     */
    private fun startEarly() {
        viewModelScope.launch {
            startPlanEarly()
            reloadUnlessFailed()
        }
    }

    /**
     * [revokeCancel]
     *
     * removes the pending cancellation; on success the plan is loaded again
     */
    private fun revokeCancel() {
        viewModelScope.launch {
            revokeCancelSubscription()
            reloadUnlessFailed()
        }
    }

    // A failed call has already set an error state, which a reload would hide.
    private suspend fun reloadUnlessFailed() {
        if (state.value.state == CurrentSubscriptionState.Loading.INSTANCE) loadData()
    }

    /**
     * [collectForCancelSubscriptionUpdates]
     *
     * mirrors the setting that offers cancelling the subscription
     */
    private fun collectForCancelSubscriptionUpdates() {
        viewModelScope.launch {
            CancelSubscriptionUpdatesCollector(this@CurrentSubscriptionViewModel).collect()
        }
    }

    /**
     * [refreshSubscription]
     *
     * loads the subscription and its next bill date into the state
     */
    private fun refreshSubscription() {
        viewModelScope.launch {
            loadData()
        }
    }

    /**
     * [getEligibleCancelPromo]
     *
     * asks whether the user may take the cancel-promo offer
     */
    private fun getEligibleCancelPromo() {
        viewModelScope.launch {
            GetEligibleCancelPromoContinuation(this@CurrentSubscriptionViewModel).run()
        }
    }

    /**
     * [getStripeCustomerId]
     *
     * keeps the Stripe customer id of the session in the state
     */
    private fun getStripeCustomerId() {
        viewModelScope.launch {
            GetStripeCustomerIdContinuation(this@CurrentSubscriptionViewModel).run()
        }
    }

    /**
     * [getPromoDescription]
     *
     * keeps the cancel-promo description in the state
     */
    private fun getPromoDescription() {
        viewModelScope.launch {
            GetPromoDescriptionContinuation(this@CurrentSubscriptionViewModel).run()
        }
    }

    /**
     * The code that gets applied is whatever state.value.promoCodeInput holds when this coroutine
     * reads it.
     */
    private fun applyPromoCode() {
        viewModelScope.launch {
            onPromoCodeApplied()
        }
    }

    private fun getPromoAppliedMessage() {
        viewModelScope.launch {
            GetPromoAppliedMessageContinuation(this@CurrentSubscriptionViewModel).run()
        }
    }

}
