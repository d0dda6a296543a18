/*
 * Holds everything the account screen shows as one immutable UiState value covering activation,
 * user and subscription status, payment-method loading, errors, feature toggles and log-out. Every
 * field is a val, so a change means copying with new values.
 */
package com.talvelin.app.presentation.screens.account

import app.base.UiState
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.models.PUserStatus

/**
 * Defaults describe the starting screen: empty activation code, activate button disabled, both
 * statuses UNKNOWN, balance zero and activation Idle. isBioMetricEnabled starts as null, a third
 * value apart from true and false.
 */
data class AccountViewState(
    val activationCode: String = "",
    val showDialog: Boolean = false,
    val dialogStatus: String = "",
    val buttonActivateEnabled: Boolean = false,
    val loadingActivate: Boolean = false,
    val userStatus: PUserStatus = PUserStatus.UNKNOWN,
    val subscriptionStatus: PSubscriptionStatus = PSubscriptionStatus.UNKNOWN,
    val balance: Int = 0,
    val state: ActivationState = ActivationState.Idle,
    val hasPreActiveCard: Boolean = false,
    val isActiveCardVirtual: Boolean = false,
    val stripeCustomerId: String? = null,
    val loadingPaymentMethods: Boolean = false,
    val error: String? = null,
    val internetError: Boolean = false,
    val isGoogleEnabled: Boolean = false,
    val isFacebookEnabled: Boolean = false,
    val isReferFriendEnabled: Boolean = false,
    val isBioMetricEnabled: Boolean? = null,
    // Banners the payment-methods row clears, the card-required error, the pull-to-refresh
    // indicator, and a non-null onLogoutNavigation once log-out has cleared the session.
    val isSubscriptionCanceled: Boolean = false,
    val isPaymentFailed: Boolean = false,
    val cardErrorRequired: Boolean = false,
    val onRefresh: Boolean = false,
    val onLogoutNavigation: Unit? = null,
) : UiState
