/*
 * Fetches the user account and stores whether it has a pre-active card in the screen state; any
 * thrown failure switches the screen to its error state.
 */
package com.talvelin.app.presentation.screens.theaters.details

suspend fun TheaterDetailViewModel.fetchAccount() {
    runCatching { getUserAccount.invoke() }
        .onSuccess { userAccount ->
            mutableState.value = state.copy(hasPreActiveCard = userAccount.hasPreActiveCard)
        }
        .onFailure { mutableState.value = state.copy(state = TheaterDetailsState.ErrorState.INSTANCE) }
}
