package com.talvelin.app.presentation.screens.theaters.details

suspend fun TheaterDetailViewModel.fetchAccount() {
    // Any thrown failure sets the screen to ErrorState; success changes only hasPreActiveCard.
    runCatching { getUserAccount.getUserAccount() }
        .onSuccess { userAccount ->
            mutableUiState.value = uiState.copy(hasPreActiveCard = userAccount.hasPreActiveCard)
        }
        .onFailure { mutableUiState.value = uiState.copy(state = TheaterDetailsState.ErrorState) }
}
