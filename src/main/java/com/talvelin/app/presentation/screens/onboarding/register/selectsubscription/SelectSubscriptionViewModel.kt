package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.base.BaseViewModel
import app.checkout.CreatePaymentIntentUseCase
import app.network.ApiException
import app.network.NoConnectionException
import app.payment.ValidatePaymentMethodUseCase
import app.stripe.StripeService
import app.subscription.CreditCardUseCase
import app.repository.PlanRepository
import app.subscription.SettingsActionUseCase
import app.subscription.SettingsStatusUseCase
import app.subscription.SubscriptionSettingsUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserRepositoryDispatcher
import app.subscription.UserRepositoryHolder
import app.ui.apiErrorMessage
import app.ui.validationErrorMessage
import com.talvelin.app.presentation.models.PPaymentClientSecret
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PPromoCode
import com.talvelin.domain.model.PromoCode
import kotlinx.coroutines.launch

class SelectSubscriptionViewModel(
    private val plansRepository: SettingsStatusUseCase,
    private val subscriptionRepository: SettingsActionUseCase,
    private val promoCodeRepository: SubscriptionSettingsUseCase,
    private val clientSecretUseCase: CreditCardUseCase,
    private val validatePaymentUseCase: ValidatePaymentMethodUseCase,
    private val stripeService: StripeService,
    private val paymentIntentUseCase: CreatePaymentIntentUseCase,
    private val plansUseCase: PlanRepository,
    private val paymentMethodRepository: SettingsActionUseCase,
    private val eligibilityRepository: UserRepositoryDispatcher,
    private val userRepository: UserRepositoryHolder,
    private val analyticsTracker: ErrorReporter,
    private val navigationEvents: UserFlowUseCase,
    savedStateHandle: SavedStateHandle,
    ) : BaseViewModel<SelectSubscriptionViewState, AccountEvent, SelectSubscriptionEvent>(
    viewState = SelectSubscriptionViewState(),
) {

    /**
     * The customer id, plans, eligibility and Stripe setup run as separate coroutines. Their
     * results can arrive in any order, so each one writes only its own fields.
     */
    init {
        // A missing theater or movie argument becomes an empty string rather than null.
        updateState { copy(theaterId = savedStateHandle.get<String>("theaterId") ?: "") }
        updateState { copy(movieId = savedStateHandle.get<String>("movieId") ?: "") }
        viewModelScope.launch {
            val customerId = subscriptionRepository.getCustomerId()
            updateState { copy(customerId = customerId) }
        }
        loadPlans()
        viewModelScope.launch {
            val eligible = eligibilityRepository.isEligible()
            updateState { copy(isEligible = eligible) }
        }
        viewModelScope.launch {
            stripeService.initialize()
        }
    }

    private fun loadPlans() {
        updateState { copy(isLoading = true) }
        viewModelScope.launch {
            runCatching { plansRepository.getPlans() }
                .onSuccess { plans ->
                    selectDefaultPlan(plans, null)
                    // A promo code typed before the plans arrived is checked once they load.
                    if (state.value.promoCodeInput.isNotEmpty()) applyPromoCode()
                }
                .onFailure { handleError(it) }
        }
    }

    private fun applyPromoCode() {
        // The code is read before launching, so later edits to the input do not change this
        // request.
        val code = state.value.promoCodeInput
        viewModelScope.launch {
            runCatching { promoCodeRepository.validatePromoCode(code) }
                .onSuccess { promo -> updateState { copy(promoCode = promo) } }
                .onFailure { handleError(it) }
        }
    }

    // Prefers a default plan, then the plan already selected, then the first one.
    private fun selectDefaultPlan(plans: List<PPlan>, promoCode: PromoCode?) {
        // isDefault is nullable, and null counts as not default.
        val defaultPlans = plans.filter { it.isDefault == true }
        val plan = if (defaultPlans.isEmpty()) {
            // Keeps the current selection across reloads when that product is still offered. An
            // empty list gives a null selection.
            plans.firstOrNull { it.productId == state.value.selectedPlan?.productId } ?: plans.firstOrNull()
        } else {
            defaultPlans.first()
        }
        // validatedPromoCode is always replaced. loadPlans passes null, so a reload clears it.
        updateState { copy(plans = plans, selectedPlan = plan, validatedPromoCode = promoCode) }
    }

    private suspend fun createPaymentIntent() {
        updateState { copy(isPaymentLoading = true) }
        val plan = state.value.selectedPlan
        val customerId = state.value.customerId
        // Nothing is requested unless both a plan and a customer id are present.
        if (plan == null || customerId == null) return
        val promoCode = state.value.promoCode
        // Corporate partnership codes take their percentage off the plan price.
        val amount = if (promoCode is PPromoCode.CorporatePartnership) {
            // For example, price 1000 with percentOff 20 gives 1000 - 20000 / 100 = 800. A null
            // percentOff leaves the full price.
            plan.price - plan.price * (promoCode.percentOff ?: 0) / 100
        } else {
            plan.price
        }
        runCatching {
            paymentIntentUseCase.createPaymentIntent(
                amount,
                customerId,
                plan.stripePriceId,
                plan.stripeProductId,
                state.value.promoCode?.stripePromotionCodeId
            )
        }.onSuccess { intent ->
            val secret = PPaymentClientSecret(intent.publishableKey, intent.clientSecret, intent.ephemeralKey)
            // Stripe client secrets for payment intents begin with "pi". The flag tells the sheet
            // which kind of intent it received.
            sendEffect(SelectSubscriptionEvent.OpenPaymentSheet(secret, intent.clientSecret.startsWith("pi")))
        }.onFailure { e ->
            when (e) {
                is ApiException.ValidationFailed -> e.apiError?.let {
                    sendEffect(SelectSubscriptionEvent.ShowError(validationErrorMessage(it)))
                }
                is ApiException.BadRequest -> e.apiError?.let {
                    sendEffect(SelectSubscriptionEvent.ShowError(apiErrorMessage(it)))
                }
            }
        }
    }

    /**
     * API failures without an error body return without changing state. All other paths clear
     * isLoading.
     */
    private fun handleError(e: Throwable) {
        when (e) {
            is ApiException.BadRequest -> {
                val apiError = e.apiError ?: return
                updateState { copy(isLoading = false, error = apiError) }
            }
            is ApiException.ValidationFailed -> {
                val apiError = e.apiError ?: return
                updateState { copy(isLoading = false, validationError = apiError) }
            }
            else -> if (e is NoConnectionException) {
                updateState { copy(isLoading = false, showNoConnection = true) }
            } else {
                updateState { copy(isLoading = false, showGenericError = true) }
            }
        }
    }

    // An empty payment method or customer is treated as eligible.
    private suspend fun validatePaymentMethod(paymentMethodId: String, customerId: String): Boolean? {
        var eligible: Boolean? = null
        // This returns before any request is made.
        if (paymentMethodId.isEmpty() || customerId.isEmpty()) return true
        // If the call fails, eligible stays null, meaning unknown rather than ineligible.
        runCatching { validatePaymentUseCase.repository.validatePaymentMethod(paymentMethodId, customerId) }
            .onSuccess { eligible = it.eligible }
        return eligible
    }

    /**
     * This stores the input only. Validation happens on ApplyPromoCode or after plans load.
     */
    fun onPromoCodeChanged(value: String, discountApply: Boolean) =
        updateState { copy(promoCodeInput = value, isDiscountApplied = discountApply) }

    override fun handleAction(event: AccountEvent) {
        when (event) {
            is AccountEvent.LaunchPayment -> {
                val plan = event.plan
                updateState { copy(selectedPlan = plan) }
            }
            AccountEvent.StartPayment -> viewModelScope.launch { createPaymentIntent() }
            AccountEvent.ValidatePayment -> {
                updateState { copy(isValidating = true) }
                viewModelScope.launch {
                    val eligible = validatePaymentMethod(
                        state.value.paymentMethodId,
                        state.value.customerId.orEmpty()
                    )
                    // isEligible can become null here when the validation call failed.
                    updateState { copy(isValidating = false, isEligible = eligible) }
                }
            }
            AccountEvent.Retry -> loadPlans()
            AccountEvent.SkipSubscription -> viewModelScope.launch { navigationEvents.skipSubscription() }
            AccountEvent.PaymentCompleted -> viewModelScope.launch { userRepository.refreshUser() }
            AccountEvent.DismissError -> updateState { copy(error = null, validationError = null) }
            AccountEvent.DismissDialog -> updateState { copy(showNoConnection = false, showGenericError = false) }
            is AccountEvent.TermsChecked -> {
                val checked = event.checked
                updateState { copy(isTermsAccepted = checked) }
            }
            is AccountEvent.PaymentMethodSelected -> {
                val id = event.id
                updateState { copy(paymentMethodId = id) }
            }
            is AccountEvent.ApplyPromoCode -> {
                val apply = event.apply
                // The code is read when the action arrives, not when the request finishes.
                val code = state.value.promoCodeInput
                if (apply) {
                    viewModelScope.launch {
                        runCatching { promoCodeRepository.getPromoCode(code) }
                            .onSuccess { promo -> selectDefaultPlan(state.value.plans, promo) }
                            .onFailure { handleError(it) }
                    }
                } else {
                    // Turning the code off clears promoCode only. The typed input and
                    // validatedPromoCode stay as they are.
                    updateState { copy(promoCode = null) }
                }
            }
            else -> {}
        }
    }
}
