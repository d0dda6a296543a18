/*
 * Holds everything the current-subscription screen shows, as one immutable value with a default
 * for each field. A new state comes from a copy with changed fields. The body's values are worked
 * out again from those fields each time an instance is built, so a copy never keeps stale derived
 * values. Equality and copy cover only the constructor fields.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import app.base.UiState
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PPromoCodeError
import com.talvelin.app.presentation.models.PSubscriptionState
import com.talvelin.app.presentation.models.PSubscriptionStatus

/**
 * With every default, state is Idle, which falls to the else branch, so a fresh instance renders
 * as Loading.
 */
data class CurrentSubscriptionViewState(
    val state: CurrentSubscriptionState = CurrentSubscriptionState.Idle.INSTANCE,
    val planSelected: PPlan? = null,
    val planCredits: Int? = null,
    val stripeCustomerId: String? = null,
    val isEligible: Boolean = false,
    val showEligibleCancelPromo: Boolean = false,
    val showCancelPromoAppliedMessage: Boolean = false,
    val cancelPromoDescription: String? = null,
    val cancelPromoAppliedMessage: String? = null,
    val isCancelSubscriptionEnabled: Boolean = false,
    val actualSubscription: PSubscriptionState? = null,
    val actualSubscriptionIsCanceled: Boolean = false,
    val cancellationId: String? = null,
    val loadingAddANewCard: Boolean = false,
    val status: PSubscriptionStatus? = PSubscriptionStatus.UNKNOWN,
    val nextBillDate: String? = null,
    val stripeProductId: String? = null,
    val name: String? = null,
    val promoCodeInput: String = "",
    val promoCodeError: PPromoCodeError? = null,
    val isLoadingPromoCode: Boolean = false,
    val changePlan: Boolean = false,
    val showSuccessDialogPromoCodeApplied: Boolean = false,
    val showSuccessDialogCancel: Boolean = false,
    val showSuccessDialogRevoke: Boolean = false,
    val showErrorDialogChangePlan: Boolean = false,
    val rollOverDialog: Boolean = false,
    val startEarlyDialog: Boolean = false,
    val delayStartEarlySubscriptionDialog: Boolean = false,
    val goBack: Boolean = false,
    val giftAmountApplied: Int? = null,
    val showErrorPromoCodeInput: Boolean = false
) : UiState {
    // The names the screen reads, over the fields above; stored, so they smart-cast.
    val screenState = when (state) {
        CurrentSubscriptionState.Data.INSTANCE -> CurrentSubscriptionScreenState.Success
        // Error maps to the empty screen, not to an error screen; any other state, Idle included,
        // shows Loading.
        CurrentSubscriptionState.Error.INSTANCE -> CurrentSubscriptionScreenState.Empty
        CurrentSubscriptionState.NoConnectionError.INSTANCE -> CurrentSubscriptionScreenState.NoConnection
        else -> CurrentSubscriptionScreenState.Loading
    }
    // These are plain aliases of constructor fields and carry no extra logic.
    val subscription = actualSubscription
    val plan = planSelected
    // Null whenever there is no actual subscription.
    val planPrice = actualSubscription?.getPlanPrice()
    // Comparing with true turns a missing subscription into false.
    val isPendingCancellation = actualSubscription?.isPendingCancellation() == true
    val canManageSubscription = isCancelSubscriptionEnabled
    val syncPromoCode = changePlan
    val shouldGoBack = goBack
    val showRevokeCancelSuccessDialog = showSuccessDialogRevoke
    val showFreeTrialDeactivatedDialog = delayStartEarlySubscriptionDialog
    val appliedPromoValue = giftAmountApplied
    val showPromoCodeAppliedDialog = showSuccessDialogPromoCodeApplied
    val showChangePlanErrorDialog = showErrorDialogChangePlan
    val showCancelPromoDialog = showEligibleCancelPromo
    val showCancelPromoAppliedDialog = showCancelPromoAppliedMessage
    // An eligible user is offered the cancel promotion before the exit poll.
    val showExitPoll = isEligible
    val showRollOverDialog = rollOverDialog
    val showStartEarlyDialog = startEarlyDialog
    // Only null hides the end date.
    val showSubscriptionEndDate = nextBillDate != null
    // The next bill's product and name; they differ from the subscription's after a plan change.
    val selectedProductId = stripeProductId
    val nextPlanName = name
    val promoCode = promoCodeInput
    // The request sets the loading flag and its answer never clears it, so an answer ends it here.
    val isPromoCodeLoading = isLoadingPromoCode && promoCodeError == null && !showSuccessDialogPromoCodeApplied
    // The input is enabled exactly when no promo-code request is counted as loading.
    val isPromoCodeEnabled = !isPromoCodeLoading
}
