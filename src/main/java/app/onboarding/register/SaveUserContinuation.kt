/*
 * Builds a UserForRegister from the form state and the view model's email and password. It then
 * caches it in the user repository, keeps it on the view model and sets CONTINUE.
 */
package app.onboarding.register

import com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel
import com.talvelin.domain.model.UserForRegister

suspend fun RegisterUserViewModel.SaveUserContinuation() {
    val state = getUiState()
    val userForRegister = UserForRegister(
        firstName = state.firstName,
        lastName = state.lastName,
        gender = state.gender,
        specifyGender = state.specifyGender,
        street = state.addressOne,
        dateOfBirth = state.dateOfBirth.time,
        street2 = state.addressTwo,
        city = state.city,
        email = email,
        password = password,
        postalCode = state.postalCode,
        state = state.state,
        providerType = state.provider
    )

    registerUseCase.userRepository.cacheUserForRegister(userForRegister)
    this.userForRegister = userForRegister
    // Reached only after caching returns; if caching throws, the action stays unchanged.
    uiState.value = getUiState().copy(action = RegisterAction.CONTINUE)
}
