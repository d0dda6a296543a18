/*
 * Loads the saved waitlist user into waitlistUser and, when one exists, prefills the form's name
 * fields and provider from it.
 */
package app.onboarding.register

import com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel

suspend fun RegisterUserViewModel.GetWaitlistUserContinuation() {
    waitlistUser = getStatesUseCase.waitlistRepository.getWaitlistUserSaved()
    waitlistUser?.name?.let { name ->
        val fName = if (name.split(" ").isNotEmpty()) {
            name.split(" ")[0]
        } else {
            ""
        }
        // Only the first two space-separated words are used: "Ana Maria Silva" gives "Ana" and
        // "Maria", while "Ana" alone leaves the last name empty.
        val lName = if (name.split(" ").size > 1) {
            name.split(" ")[1]
        } else ""
        uiState.value = getUiState().copy(firstName = fName, lastName = lName)
    }
    waitlistUser?.provider?.let {
        uiState.value = getUiState().copy(provider = it)
    }
}
