/*
 * Copies each Boolean emitted by emailService's flow into isFacebookEnabled. The call suspends
 * until that flow completes.
 */
package io

import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
internal suspend fun SignInViewModel.getDevCycleIsFacebookAuthEnabled() {
    (emailService.execute() as Flow<Boolean>).collect {
        uiState.value = getUiState().copy(isFacebookEnabled = it)
    }
}
