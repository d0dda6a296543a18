/*
 * Extension properties that give ReferAFriendViewModel and ReferAFriendUIState fields the names
 * the screen uses. Each read goes straight to the field; nothing is stored.
 */
package com.talvelin.app.presentation.screens.account.referafriend

// The names the screen reads, over the view model's state fields.
val ReferAFriendViewModel.uiState: ReferAFriendUIState get() = state
val ReferAFriendUIState.state: ReferAFriendState get() = status
val ReferAFriendUIState.giftCount: Int get() = balance
val ReferAFriendUIState.giftUserDescription: String get() = referAFriendGiftUserDescription
val ReferAFriendUIState.activeUserDescription: String get() = referAFriendActiveUserDescription
val ReferAFriendUIState.trialUserDescription: String get() = referAFriendTrialUserDescription
/**
 * Takes the type of error, since no type is written here.
 */
val ReferAFriendUIState.emailError get() = error
val ReferAFriendUIState.maxFriends: Int get() = maximReferringFriends
val ReferAFriendUIState.isLoading: Boolean get() = loading
