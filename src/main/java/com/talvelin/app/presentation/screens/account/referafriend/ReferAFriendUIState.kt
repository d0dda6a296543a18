/*
 * Immutable state of the refer-a-friend screen; sendInvites replaces it by copy and changes only
 * status, so every other field carries over.
 */
package com.talvelin.app.presentation.screens.account.referafriend

import androidx.compose.runtime.mutableStateListOf
import app.base.UiState
import app.referafriend.ui.ReferAFriendError
import com.talvelin.app.presentation.models.PSubscriptionStatus

/**
 * Defaults give an empty, idle screen: no friends or error, not loading, and status Idle.
 */
data class ReferAFriendUIState(
    val friends: List<String> = mutableStateListOf(),
    val email: String = "",
    val error: ReferAFriendError? = null,
    val loading: Boolean = false,
    val maximReferringFriends: Int = 10,
    val referAFriendActiveUserDescription: String = "",
    val referAFriendTrialUserDescription: String = "",
    val referAFriendGiftUserDescription: String = "",
    val subscriptionStatus: PSubscriptionStatus? = null,
    val balance: Int = 0,
    val status: ReferAFriendState = ReferAFriendState.Idle.INSTANCE,
) : UiState
