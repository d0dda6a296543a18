/*
 * Drives the plan step of subscription: it loads plans, applies, overrides or removes promo codes,
 * creates payment intents and checks payment methods, all through a BaseViewModel that holds one
 * state object, applies updates to it and sends one-off events. Init copies theaterId and movieId
 * from navigation arguments and starts three loads that run concurrently. Screen actions enter
 * through handleAction, which either updates state at once or launches a coroutine in
 * viewModelScope, often a helper class handed this view model. Failures end up in state through
 * handleError or as snackbar events from createPaymentIntent.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import adapter.RepositoryAdapter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.ReservationApi
import app.barcode.ErrorReporter
import app.base.BaseViewModel
import app.onboarding.selectsubscription.ApplyCardPromotionCoroutine
import app.onboarding.selectsubscription.ClearPromoState
import app.onboarding.selectsubscription.ClearStateUpdate
import app.onboarding.selectsubscription.DevCycleVariablesLoader
import app.onboarding.selectsubscription.OnPromoCodeAppliedCoroutine
import app.onboarding.selectsubscription.OverridePromoCodeCoroutine
import app.onboarding.selectsubscription.SetPromoCodeInputState
import app.onboarding.selectsubscription.SetPromoLoadingFlagState
import app.onboarding.selectsubscription.SetSelectedPlanState
import app.onboarding.selectsubscription.StripeCustomerIdLoader
import app.onboarding.selectsubscription.SubscribeCoroutine
import app.repository.PlanRepository
import app.subscription.CreditCardUseCase
import app.subscription.SettingsActionUseCase
import app.subscription.SettingsHolder3
import app.subscription.SettingsQueryUseCase
import app.subscription.SettingsStatusUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserRepositoryDispatcher
import app.subscription.UserRepositoryHolderB
import app.ui.toDisplayError
import app.ui.toFallbackError
import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.app.presentation.models.PPaymentClientSecret
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PPromoCode
import com.talvelin.app.presentation.models.PPromoCodeError
import com.talvelin.app.presentation.models.getDiscount
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.PromoCode
import kotlinx.coroutines.launch
import plans.PlansHolder

/**
 * The public vals can be reached by the helper classes this view model passes itself to; the
 * private ones cannot.
 */
class SelectSubscriptionViewModel(
    val plansRepository: SettingsStatusUseCase,
    val subscriptionRepository: SettingsActionUseCase,
    private val promoCodeRepository: SettingsQueryUseCase,
    private val warningsRepository: SettingsHolder3,
    val validatePaymentUseCase: RepositoryAdapter,
    val stripeService: PlansHolder,
    val paymentIntentUseCase: ReservationApi,
    val analyticsTracker: CreditCardUseCase,
    val eligibilityRepository: SettingsActionUseCase,
    val sessionUseCase: UserFlowUseCase,
    val plansUseCase: UserRepositoryDispatcher,
    val sessionStore: ErrorReporter,
    val clientSecretUseCase: UserRepositoryHolderB,
    savedStateHandle: SavedStateHandle,
    ) : BaseViewModel<SelectSubscriptionViewState, SelectSubscriptionAction, SelectSubscriptionEvent>(
    initialState = SelectSubscriptionViewState(),
) {

    /**
     * The customer id, plans and the DevCycle texts run as separate coroutines. Their results can
     * arrive in any order, so each one writes only its own fields.
     */
    init {
        // A missing navigation argument becomes an empty string rather than null.
        updateState { copy(theaterId = savedStateHandle.get<String>("theaterId") ?: "") }
        updateState { copy(movieId = savedStateHandle.get<String>("movieId") ?: "") }
        viewModelScope.launch {
            // Each load is its own launch in viewModelScope, so they run side by side and are
            // cancelled when the view model is cleared.
            StripeCustomerIdLoader(this@SelectSubscriptionViewModel).load()
        }
        loadPlans()
        viewModelScope.launch {
            DevCycleVariablesLoader(this@SelectSubscriptionViewModel).load()
        }
    }

    internal fun loadPlans() {
        // The update is applied before the coroutine starts, so it is already in state when
        // getData runs.
        updateState(SetPlanStateUpdate)
        viewModelScope.launch {
            getData()
            // A promo code typed before this load is applied again only after getData returns;
            // with an empty input nothing more happens.
            if (state.value.promoCodeInput.isNotEmpty()) OnPromoCodeAppliedCoroutine(this@SelectSubscriptionViewModel)
        }
    }

    // Prefers a default plan, then the plan already selected, then the first one.
    internal fun selectDefaultPlan(plans: List<PPlan>, promoCode: PromoCode?) {
        // isDefault is compared with true, so a null counts as not default.
        val defaultPlans = plans.filter { it.isDefault == true }
        val plan = if (defaultPlans.isEmpty()) {
            // For example, with plans A, B and C and no default, a previous selection whose
            // productId matches C keeps C; a selection that is no longer listed falls back to A,
            // and an empty list gives null.
            plans.firstOrNull { it.productId == state.value.planSelected?.productId } ?: plans.firstOrNull()
        } else {
            defaultPlans.first()
        }
        // The applied code is always replaced, so a null promo code clears it.
        updateState {
            copy(
                plans = plans,
                planSelected = plan,
                appliedPromoCode = promoCode?.toPresentation(),
                discount = promoCode?.getDiscount(),
                isLoadingPromoCode = false,
                promoCodeAppliedDialog = promoCode != null,
            )
        }
    }

    // After a card is added, a card promotion code the state holds is applied.
    internal suspend fun onPaymentSetupCompleted() {
        if (state.value.cardPromotionCode.isNotEmpty()) ApplyCardPromotionCoroutine(this, state.value.cardPromotionCode)
    }

    internal suspend fun createPaymentIntent() {
        val plan = state.value.planSelected
        val customerId = state.value.stripeCustomerId
        // Without a selected plan or a customer id the method returns without updating state or
        // sending any event.
        if (plan == null || customerId == null) return
        val promoCode = state.value.appliedPromoCode
        // Corporate partnership codes take their percentage off the plan price.
        val amount = if (promoCode is PPromoCode.CorporatePartnership) {
            // For example, price 2000 and percentOff 15 give 2000 - 2000 * 15 / 100 = 1700; a null
            // percentOff takes nothing off. Multiplying before dividing keeps the discount from
            // truncating to zero when the values are integers.
            plan.price - plan.price * (promoCode.percentOff ?: 0) / 100
        } else {
            plan.price
        }
        runCatching {
            paymentIntentUseCase.planRepository.createPlanPaymentIntent(
                amount.toDouble(),
                customerId,
                plan.stripePriceId,
                plan.stripeProductId,
                promoCode?.stripePromotionCodeId
            )
        }.onSuccess { intent ->
            val secret = PPaymentClientSecret(intent.publishableKey, intent.clientSecret, intent.ephemeralKey)
            // Stripe client secrets of payment intents begin with "pi", so the flag tells a
            // payment intent secret apart from other kinds such as setup intent secrets.
            sendEvent(SelectSubscriptionEvent.ShowPaymentGetaway(secret, intent.clientSecret.startsWith("pi")))
        }.onFailure { e ->
            when (e) {
                is AuthError.ServiceError -> e.error?.let {
                    sendEvent(SelectSubscriptionEvent.ShowSnackBarError(it.toFallbackError()))
                }
                is AuthError.BadRequestError -> e.error?.let {
                    sendEvent(SelectSubscriptionEvent.ShowSnackBarError(it.toDisplayError()))
                }
            }
        }
    }

    /**
     * Ends the promo code loading and shows why the code or the plans failed.
     */
    internal fun handleError(e: Throwable) {
        // Every branch clears isLoadingPromoCode; only ApiUnavailableException swaps the content
        // for the no-connection state instead of marking the promo code input as failed.
        when (e) {
            is AuthError.ServiceError -> updateState {
                copy(isLoadingPromoCode = false, showErrorPromoCodeInput = true, promoCodeError = PPromoCodeError.Generic(e.error?.toFallbackError()?.message))
            }
            is AuthError.BadRequestError -> updateState {
                copy(isLoadingPromoCode = false, showErrorPromoCodeInput = true, promoCodeError = PPromoCodeError.Generic(e.error?.toDisplayError()?.message))
            }
            is ApiUnavailableException -> updateState {
                copy(isLoadingPromoCode = false, state = SubscriptionContentState.NoConnectionErrorState.instance)
            }
            else -> updateState {
                // Any other throwable shows a generic promo code error with no message taken from
                // it.
                copy(isLoadingPromoCode = false, showErrorPromoCodeInput = true, promoCodeError = PPromoCodeError.Generic())
            }
        }
    }

    // An empty payment method or promotion is treated as eligible.
    internal suspend fun validatePaymentMethod(paymentMethodId: String, promotionId: String): Boolean? {
        var eligible: Boolean? = null
        // An empty payment method id or promotion id counts as eligible without a call.
        if (paymentMethodId.isEmpty() || promotionId.isEmpty()) return true
        // The cast sits inside runCatching, so a failed cast or a failed call both leave eligible
        // null; a successful call returns its eligible value.
        runCatching { (validatePaymentUseCase.repository as PlanRepository).validatePaymentMethod(paymentMethodId, promotionId) }
            .onSuccess { eligible = it.eligible }
        return eligible
    }

    /**
     * Plan selection, dialog flags and input changes update state at once; network work such as
     * subscribing or applying a code runs in a launched coroutine.
     */
    override fun handleAction(action: SelectSubscriptionAction) {
        when (action) {
            is SelectSubscriptionAction.SelectPlan -> updateState(SetSelectedPlanState(action.plan))
            is SelectSubscriptionAction.RollOverDialog -> updateState(SetPromoLoadingFlagState(action.showDialog))
            is SelectSubscriptionAction.OverridePromoCodeDialog -> if (action.override) {
                viewModelScope.launch { OverridePromoCodeCoroutine(this@SelectSubscriptionViewModel, state.value.promoCodeInput) }
            } else {
                updateState(ClearPromoState)
            }
            SelectSubscriptionAction.DismissErrorDialog -> updateState {
                copy(showInvalidCardErrorDialog = false, validatePaymentMethodErrorDialog = false)
            }
            // Refresh runs the same path as the first load, so a typed promo code is applied again
            // after the plans return.
            SelectSubscriptionAction.Refresh -> loadPlans()
            SelectSubscriptionAction.Subscribe -> viewModelScope.launch { SubscribeCoroutine(this@SelectSubscriptionViewModel) }
            SelectSubscriptionAction.PromoCodeApplied -> viewModelScope.launch { OnPromoCodeAppliedCoroutine(this@SelectSubscriptionViewModel) }
            SelectSubscriptionAction.PromoCodeRemoved -> viewModelScope.launch { onPromoCodeRemoved() }
            is SelectSubscriptionAction.PromoCodeChange -> updateState(SetPromoCodeInputState(action.promoCode))
            SelectSubscriptionAction.SetupIntent -> viewModelScope.launch { setupIntent() }
            SelectSubscriptionAction.AcceptDialog -> updateState(ClearStateUpdate)
        }
    }
}
