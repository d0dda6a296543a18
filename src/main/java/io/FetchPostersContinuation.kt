package io

import android.util.Log
import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel

internal suspend fun SignInViewModel.fetchPosters() {
    // A failure only logs a warning; posters keep their previous value.
    runCatching {
        sessionScope.a()
    }.onSuccess {
        uiState.value = getUiState().copy(posters = it)
    }.onFailure {
        Log.w("SignInViewModel", "fetchPosters: ", it)
    }
}
