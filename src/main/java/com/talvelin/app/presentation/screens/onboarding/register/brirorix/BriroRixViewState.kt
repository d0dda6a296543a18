/*
 * Holds the plan-change screen's state: a status from the sealed BriroRixState set, the loaded
 * plans, the current, selected and active subscription, and dialog and error flags. Each change
 * goes through copy, which runs the constructor again and so recomputes the body aliases from the
 * new values.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import app.base.UiState
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PSubscriptionState

sealed interface BriroRixState {
    data object Idle : BriroRixState
    data object Loading : BriroRixState
    data object Data : BriroRixState
    data object Error : BriroRixState
    data object NoConnectionError : BriroRixState
}

/**
 * Only constructor fields take part in equals, hashCode, toString and copy; the body properties
 * below are derived, so two states differing only there cannot exist and copy cannot set them.
 */
data class BriroRixViewState(
    val status: BriroRixState = BriroRixState.Idle,
    val plans: List<PPlan> = emptyList(),
    val planSelected: PPlan? = null,
    val currentPlan: PPlan? = null,
    val stripeCustomerId: String? = null,
    val actualSubscription: PSubscriptionState? = null,
    val stripeSubscriptionId: String? = null,
    val showBriroRixDialog: Boolean = false,
    val showSuccessDialog: Boolean = false,
    val internetError: Boolean = false,
    val rollOverDialog: Boolean = false,
) : UiState {
    // The names the change-plan screen reads; stored, so they smart-cast like the fields above.
    val currentMembershipPlan = currentPlan
    val selectedMembershipPlan = planSelected
    val currentSubscription = actualSubscription
    val checkInCheck = actualSubscription
    val subscription = actualSubscription
    val plan = currentPlan
    val termsAccepted = showBriroRixDialog
    val success = showSuccessDialog
    val currentState = status
    val isRollOverDialogOpen = rollOverDialog
    val isNoConnection = internetError
}

typealias BriroRixUiState = BriroRixViewState
