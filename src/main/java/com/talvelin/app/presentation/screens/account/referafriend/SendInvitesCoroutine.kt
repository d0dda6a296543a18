/*
 * Sends the stored friends list through the user repository and records the outcome only in the
 * state's status field.
 */
package com.talvelin.app.presentation.screens.account.referafriend

import auth.ApiUnavailableException

suspend fun ReferAFriendViewModel.sendInvites() {
    runCatching {
        // The repository sends the invites under the user-tags name.
        eventTracker.userRepository.saveUserTags(state.friends)
    }.onSuccess {
        // Success sets Alert, ApiUnavailableException sets NoConnectionError, and any other
        // failure sets Error.
        _state.value = state.copy(status = ReferAFriendState.Alert.INSTANCE)
    }.onFailure { error ->
        _state.value = state.copy(
            status = if (error is ApiUnavailableException) ReferAFriendState.NoConnectionError.INSTANCE else ReferAFriendState.Error.INSTANCE
        )
    }
}
