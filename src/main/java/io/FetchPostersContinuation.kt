package io

import android.util.Log
import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel

@Suppress("UNCHECKED_CAST")
internal suspend fun SignInViewModel.fetchPosters() {
    // A failure only logs a warning; posters keep their previous value.
    runCatching {
        // Over the movie repository execute() returns the poster URLs.
        postersUseCase.execute() as List<String>
    }.onSuccess {
        uiState.value = getUiState().copy(posters = it)
    }.onFailure {
        Log.w("SignInViewModel", "fetchPosters: ", it)
    }
}
