/*
 * Leaves the waitlist, then sets onAction to SIGN_OUT; if execute throws, the state stays
 * unchanged.
 */
package app.waitlist.success

import com.talvelin.app.presentation.screens.onboarding.waitlist.success.WaitlistSuccessViewModel

suspend fun WaitlistSuccessViewModel.signOutCoroutine() {
    leaveWaitlistUseCase.execute()
    uiState.value = getUiState().copy(onAction = WaitlistAction.SIGN_OUT)
}
