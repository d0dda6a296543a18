package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import androidx.compose.material.SnackbarDuration
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import composer.Composer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import location.LocationProvider
import app.barcode.ErrorReporter
import app.subscription.currentsubscription.ClearPendingStateUpdate
import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.ResetStateUpdate
import stateupdate.SetHideRollOverDialogAfterPlanChange
import stateupdate.SetPromoCodeErrorDismiss
import stateupdate.SetShowRollOverDialogAfterPlanChange
import stateupdate.SetStartEarlyBack
import app.subscription.currentsubscription.SetTextStateUpdate
import stateupdate.setShowDelayStartEarlyDialog
import stateupdate.setShowErrorDialogChangePlan
import stateupdate.setShowRollOverDialog
import stateupdate.setShowStartEarlyDialog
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
    private val planRepository: UserFlowUseCase,
    private val userDispatcherB: UserRepositoryDispatcherB,
    private val promoUseCase: PromoUseCase,
    private val composer: Composer,
    private val locationProvider: LocationProvider,
    private val userRepositoryDispatcher: UserRepositoryDispatcher,
    private val userDispatcherAlt: UserRepositoryDispatcherB,
    private val settingsUseCase: SettingsUseCase,
    private val errorReporter: ErrorReporter,
    private val subscriptionUseCase: SubscriptionUseCase,
    private val deactivateFreeTrialPlan: DeactivateFreeTrialPlan,
    private val userGateway: UserGateway
) :
    BaseViewModel<CurrentSubscriptionViewState, CurrentSubscriptionAction, CurrentSubscriptionEvent>(
        CurrentSubscriptionViewState()
    ) {

    /**
     * getPromoDescription waits disclaimerDelay before reading stripeCustomerId. If
     * getStripeCustomerId has not set it by then, no promo description is fetched.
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
                // Clears any pending flag first. applyPromoCode sets pending again once
                // canApplyPromoCode succeeds.
                updateState(ClearPendingStateUpdate)
                applyPromoCode()
            }

            is CurrentSubscriptionAction.RevokeCancelSubscription -> {
                // With no subscription loaded, this action does nothing. Revoking is only
                // attempted when a cancellation is actually pending; otherwise the user gets a
                // snackbar.
                val actualSubscription = state.value.actualSubscription
                if (actualSubscription != null) {
                    if (!actualSubscription.isPendingCancellation) {
                        sendEvent(
                            CurrentSubscriptionEvent.ShowSnackBarError(
                                SnackbarMessage.ErrorMessage(
                                    message = "The cancellation is already removed",
                                    actionLabel = "Cancellation is removed",
                                    duration = SnackbarDuration.Long
                                )
                        )
                        )
                    } else{
                        updateState(SetRevokeCancelLoadingStateUpdate)
                        revokeCancelSubscription()
                    }
                }
            }

            is CurrentSubscriptionAction.StartEarly -> {
                updateState(SetStartEarlyLoadingStateUpdate)
                startEarly()
            }

            is CurrentSubscriptionAction.RollOverDialog -> {
                updateState(setShowRollOverDialog(action.showDialog))
            }

            is CurrentSubscriptionAction.StartEarlyDialog -> {
                updateState(setShowStartEarlyDialog(action.showDialog))
            }

            is CurrentSubscriptionAction.DelayStartEarlyDialog -> {
                updateState(setShowDelayStartEarlyDialog(action.showDialog))
            }

            is CurrentSubscriptionAction.ChangePlan -> {
                // A missing subscription or balance counts as 0. Only a positive balance shows the
                // rollover dialog after a plan change.
                val actualBalance = state.value.actualSubscription?.balance ?: 0
                if (actualBalance > 0) {
                    updateState(SetShowRollOverDialogAfterPlanChange)
                } else {
                    updateState(SetHideRollOverDialogAfterPlanChange)
                }
            }

            CurrentSubscriptionAction.ResetChangePlan -> {
                updateState(ResetStateUpdate)
            }

            is CurrentSubscriptionAction.ChangePlanErrorDialog -> {
                updateState(setShowErrorDialogChangePlan(action.showDialog))
            }

            CurrentSubscriptionAction.DismissPromoCodeError -> {
                updateState(SetPromoCodeErrorDismiss)
            }

            CurrentSubscriptionAction.GoBack -> {
                updateState(SetStartEarlyBack)
            }
        }
    }

    /**
     * [startEarly]
     *
     * calls *skipTrialPlan* from [SubscriptionUseCase], on success handles the Refresh action
     */
    private fun startEarly() {
        // An exception thrown while handling Refresh is swallowed here. Only a failure of
        // skipTrialPlan sets showStartEarlyError.
        viewModelScope.launch {
            subscriptionUseCase.skipTrialPlan()
                .onSuccess { runCatching { handleAction(CurrentSubscriptionAction.Refresh) } }
                .onFailure { savedStateUpdate(showStartEarlyError = true) }
        }
    }

    /**
     * [revokeCancelSubscription]
     *
     * fires directly function *revokeCancelSubscription* from [SubscriptionUseCase]
     *
     */
    private fun revokeCancelSubscription() {
        // Runs on Dispatchers.IO, so these state updates are issued off the main thread. With no
        // customer id, the call and the whole success branch are skipped.
        viewModelScope.launch(Dispatchers.IO) {
            val currentState =
                state.value.actualSubscription?.stripeSanguineCustomerId
            updateState(SetLoadingStateUpdate(true))
            currentState?.let {
                subscriptionUseCase.revokeCancelSubscription(
                    currentState
                )
            }?.onSuccess {
                this@CurrentSubscriptionViewModel.savedStateUpdate(
                    chosenPlan = null,
                    deactivateFreeTrial = false
                )
                it?.first?.let { subscription ->
                    updateState(SetSubscriptionStateUpdate(subscription))
                }
                // Loading is cleared only when the response carries a customer; a response without
                // one leaves it set.
                it?.second?.let { customer ->
                    userDispatcherB.updateCustomerViaAction(customer)
                    updateState(SetLoadingStateUpdate(false))
                }
                // Recomputes the rollover dialog from the new balance. Its exceptions are
                // swallowed so Refresh still runs afterwards.
                runCatching {
                    handleAction(CurrentSubscriptionAction.ChangePlan)
                }
                handleAction(CurrentSubscriptionAction.Refresh)
            }
        }
    }

    /**
     * [collectForCancelSubscriptionUpdates]
     *
     * function listens for update from [SubscriptionUseCase]
     * on success updates local Customer Repository via action and delegates sets state to [SetSubscriptionStateUpdate]
     */
    private fun collectForCancelSubscriptionUpdates() {
        viewModelScope.launch {
            // collectLatest cancels handling of a previous result when a newer one arrives. The
            // customer is pushed to the repository before the subscription state is set.
            subscriptionUseCase.cancelUpdateFlow.collectLatest { result ->
                result.onSuccess {
                    it?.second?.let { customer ->
                        userDispatcherB.updateCustomerViaAction(customer)
                    }

                    it?.let {
                        updateState(SetSubscriptionStateUpdate(it.first))
                    }
                }
            }
        }
    }

    /**
     * [refreshSubscription]
     *
     * function refreshes subscription status by firing getStripeCustomerSubscription from [UserFlowUseCase]
     * when returning the actual subscription it delegates state update to [SetSubscriptionStateUpdate]
     */

    private fun refreshSubscription() {

        // Always asks for a fresh value (refresh = true). A null subscription or a failure leaves
        // the current state unchanged.
        viewModelScope.launch {
            planRepository.getStripeCustomerSubscription(refresh = true).onSuccess {
                it?.let {
                    updateState(SetSubscriptionStateUpdate(it))
                }
            }.onFailure { }
        }
    }

    /**
     * [getEligibleCancelPromo]
     *
     * function calls getEligibleCancelPromo from [UserFlowUseCase] if there is a promo
     * it forces Revoke cancellation
     */

    private fun getEligibleCancelPromo() {
        // Runs after disclaimerDelay and only for a subscription with status STATUS_CANCELED. If
        // fetching the product copy fails, the raw promo description is used instead and the error
        // is reported.
        viewModelScope.launch {
            delay(disclaimerDelay)
            state.takeIfInstance<CurrentSubscriptionViewState>()?.actualSubscription?.let {
                if (it.status == STATUS_CANCELED) {
                    planRepository.getEligibleCancelPromo(
                        customerId = it.stripeSanguineCustomerId,
                        legacyCustomerId = userRepositoryDispatcher.getCustomerId()
                    ).onSuccess { promo ->
                        planRepository.getProductCopy(promo.description).onFailure { error ->
                            errorReporter.send(
                                error = error as Exception,
                                extraMessage = "Error fetching copy ${promo.description}"
                            )
                            forceRevokeCancelation(
                                message = promo.description,
                                applyPromoCode = promo.id
                            )
                        }
                            .onSuccess { promoRedescription ->
                                forceRevokeCancelation(
                                    message = promoRedescription,
                                    applyPromoCode = promo.id
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * [forceRevokeCancelation]
     *
     * sets the promo message, applies the promo code and forces cancellation through [UserFlowUseCase],
     * on success it forces a Stripe sync
     */

    private fun forceRevokeCancelation(message: String, applyPromoCode: String) {
        // Order matters. PromoCodeChange stores the promo id as the text that applyPromoCode later
        // reads, so it must come before PromoCodeApplied. The promo id also serves as the
        // transactionId for the forced cancellation.
        updateState(SetMessageStateUpdate(message))
        handleAction(CurrentSubscriptionAction.PromoCodeChange(applyPromoCode))
        handleAction(CurrentSubscriptionAction.PromoCodeApplied)

        viewModelScope.launch {
            planRepository.forceCancelSubscription(transactionId = applyPromoCode)
                .onSuccess { forceStripeSync() }
                .onFailure {
                    // On failure the eligible message is cleared, but the message set above stays.
                    updateState(SetEligibleMessageCancelStateUpdate(null))
                    errorReporter.send(
                        error = Exception(it),
                        extraMessage = "Error forcing cancellation"
                    )
                }
        }



    }

    /**
     * [getStripeCustomerId]
     *
     * gets the customerId of the Stripe Customer and Sets [SetStripeCustomerIdStateUpdate]
     *
     * gathers Geolocation Data and draws the composer
     */

    private fun getStripeCustomerId() {
        // A non-empty customer id from userRepositoryDispatcher wins; an empty one falls back to
        // the hydrated user's billingId. The id only gates getCustomerPlanById, which takes no
        // argument.
        viewModelScope.launch {
            subscriptionUseCase.hydrateUser()
                .onSuccess {
                    val stripeCustomer =
                        userRepositoryDispatcher.getCustomerId().ifEmpty { it?.billingId }
                    updateState(SetStripeCustomerIdStateUpdate(stripeCustomer))
                    stripeCustomer?.let {
                        subscriptionUseCase.getCustomerPlanById()
                            .onSuccess { customerById ->
                                composer.setCustomerId(customerById.stripeSanguineCustomerId)
                                updateState(SetSubscriptionStateUpdate(customerById))
                                // Geolocation and composer drawing are wrapped so that their
                                // failures cannot affect the subscription state already set above.
                                runCatching {
                                    locationProvider.gatherGeolocation()
                                        ?.let { location ->
                                            composer.setGeolocation(location)
                                        }
                                    composer.setEventType(CURRENT_SUBSCRIPTION)
                                    composer.draw()
                                }
                            }
                            .onFailure {
                            }
                    }
                }
        }


    }

    /**
     * [getPromoDescription]
     *
     * gets Promo Code from [PromoUseCase] and draws disclaimer
     * which is rendered inside Subscription Widget
     *
     */

    private fun getPromoDescription() {
        // loadingPromoDescription is set even when there is no stripeCustomerId to look up. A
        // failed lookup does nothing further.
        viewModelScope.launch {
            delay(disclaimerDelay)
            savedStateUpdate(loadingPromoDescription = true)

            state.takeIfInstance<CurrentSubscriptionViewState>()?.stripeCustomerId?.let {
                promoUseCase.getPromoCodeData(stripeSanguineCustomerId = it).onSuccess { promo ->
                    savedStateUpdate(
                        disclaimer = promo.description,
                        hideOrShowSubscriptionWidget = true
                    )
                    setDisclaimerText(promo.description)
                }
            }

        }


    }

    /**
     * canApplyPromoCode gates the whole flow; if it fails, nothing is changed. The code that gets
     * applied is whatever state.value.text holds when this coroutine reads it.
     */
    private fun applyPromoCode() {
        viewModelScope.launch {
            subscriptionUseCase.canApplyPromoCode()
                .onSuccess {
                    savedStateUpdate(
                        pending = true,
                        isValidating = false,
                        isValidated = true,
                        isInvalid = false
                    )
                    state.takeIfInstance<CurrentSubscriptionViewState>()?.stripeCustomerId?.let {
                        promoUseCase.applyCouponCode(
                            stripeSanguineCustomerId = it,
                            couponCode = state.value.text
                        )
                            .onSuccess {
                                savedStateUpdate(
                                    isValidated = false, isInvalid = false, pending = false
                                )
                                it.second?.let { customer ->
                                    userDispatcherB.updateCustomerViaAction(customer)
                                }
                                // A non-null first value only triggers a refresh. Without it, the
                                // code is marked valid and not pending, and a Stripe sync is
                                // forced as well.
                                it.first?.let {
                                    refreshSubscription()
                                } ?: run {
                                    refreshSubscription()
                                    updateState(
                                        SetPendingStateUpdate(
                                            isPending = false,
                                            isValid = true
                                        )
                                    )
                                    goToSettingsPromoSuccessfullyApplied()
                                }
                                // fills the months count into the promo applied message
                                updateState(
                                    SetStringMessageStateUpdate(
                                        state.value
                                            .promoAppliedMessage.replace(
                                                oldValue = "[months]",
                                                newValue = it.third.toString()
                                            )
                                    )
                                )
                                // Stores the month count that was substituted into the message
                                // above. For example, "[months] free" with third = 3 reads "3
                                // free".
                                this@CurrentSubscriptionViewModel.savedStateUpdate(
                                    monthsCertain = it.third
                                )
                            }
                            .onError { errorMap, log ->
                                handleErrorMap(errorMap)
                            }
                            .onFailure { result ->
                                updateState(SetPromoCodeIsValidStateUpdate(isValid = false))
                                // A failed apply shows the widget again with the invalid flag set
                                // and every in-progress flag cleared.
                                savedStateUpdate(
                                    hideOrShowSubscriptionWidget = true,
                                    pending = false,
                                    isValidating = false,
                                    isValidated = false,
                                    isInvalid = true
                                )
                                errorReporter.send(
                                    error = result,
                                    extraMessage = "Error applying promo code"
                                )
                            }
                    }
                }
                .onFailure {

                }
        }
    }

    private fun getPromoAppliedMessage() {
        viewModelScope.launch {
            // This copy is expected to contain the "[months]" placeholder that applyPromoCode
            // fills in. A failure keeps the previous message.
            planRepository.getProductCopy(productCopy = StaticStrings.PROMO_APPLIED_AND_CERTAIN)
                .onSuccess {
                    updateState(SetStringMessageStateUpdate(it))

                }

        }
    }


    private fun goToSettingsPromoSuccessfullyApplied() {
        forceStripeSync()
    }

    /**
     * When the response carries a customer, only the repository is updated. Otherwise the
     * subscription state is set from first, which is null when the response itself is null.
     */
    private fun forceStripeSync() {
        viewModelScope.launch {
            subscriptionUseCase.forceRefreshStripeSync()
                .onSuccess {
                    it?.second?.let { customer ->
                        userDispatcherB.updateCustomerViaAction(customer)
                    } ?: run {
                        updateState(SetSubscriptionStateUpdate(it?.first))
                    }
                }
                .onFailure {
                }

        }


    }

}
