package com.talvelin.app.presentation.screens.account.referafriend

import auth.ApiUnavailableException

/**
 * Every thrown error becomes a status: only ApiUnavailableException maps to NoConnectionError,
 * anything else to Error.
 */
suspend fun ReferAFriendViewModel.sendInvites() {
    runCatching {
        userRepository.sendInvites(getState().friends)
    }.onSuccess {
        state.value = getState().copy(status = ReferAFriendState.Alert)
    }.onFailure { error ->
        state.value = getState().copy(
            status = if (error is ApiUnavailableException) ReferAFriendState.NoConnectionError else ReferAFriendState.Error
        )
    }
}
