/*
 * Holds, as one immutable value, what the subscription step of registration shows: the plans, the
 * chosen plan, promo code input and its outcome, card validation progress, and which dialogs and
 * bottom sheets are open. Every property is a val, so a change means building a new instance, for
 * example with the data class copy.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import app.base.UiState
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PPromoCode
import com.talvelin.app.presentation.models.PPromoCodeError
import com.talvelin.app.presentation.models.PSubscriptionState
import com.talvelin.domain.model.SubscriptionStatus

/**
 * Every property has a default, so the no-argument constructor gives the starting state: no plans
 * or selection, status UNKNOWN rather than null, the shared IdleState and InitialState instances,
 * every dialog and sheet closed, and empty message strings.
 */
data class SelectSubscriptionViewState(
    val plans: List<PPlan> = emptyList(),
    val discount: Int? = null,
    val planSelected: PPlan? = null,
    val stripeCustomerId: String? = null,
    val stripePromoIdsThatNeedCardValidation: List<String> = emptyList(),
    val cardNotValidErrorMessage: String = "",
    val overrideExistingPromoCodeMessage: String = "",
    val validatePaymentMethodApiErrorMessage: String = "",
    val cardNotEligibleForPromoErrorMessage: String = "",
    val actualSubscription: PSubscriptionState? = null,
    val theaterId: String = "",
    val movieId: String = "",
    val status: SubscriptionStatus? = SubscriptionStatus.UNKNOWN,
    val state: SubscriptionContentState = SubscriptionContentState.IdleState.instance,
    val isSetupStripeBottomSheetOpened: Boolean = false,
    val isPaymentStripeBottomSheetOpened: Boolean = false,
    val rollOverDialog: Boolean = false,
    val isLoadingPromoCode: Boolean = false,
    val promoCodeAppliedDialog: Boolean = false,
    val appliedPromoCode: PPromoCode? = null,
    val showInvalidCardErrorDialog: Boolean = false,
    val promoCodeInput: String = "",
    val promoCodeError: PPromoCodeError? = null,
    val showErrorPromoCodeInput: Boolean = false,
    val isPromoCodeInputCleared: Boolean = false,
    val paymentId: String = "",
    val hasAddedCard: Boolean = false,
    val cardValidationState: SubscriptionLoadState = SubscriptionLoadState.InitialState.instance,
    val cardPromotionCode: String = "",
    val overridePromoCodeDialog: Boolean = false,
    val validatePaymentMethodErrorDialog: Boolean = false,
) : UiState
