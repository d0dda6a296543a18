/*
 * Copies each Boolean emitted by facebookSignInService's flow into isGoogleEnabled. The call
 * suspends until that flow completes.
 */
package io

import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
internal suspend fun SignInViewModel.getDevCycleIsGoogleAuthEnabled() {
    (facebookSignInService.execute() as Flow<Boolean>).collect {
        uiState.value = getUiState().copy(isGoogleEnabled = it)
    }
}
