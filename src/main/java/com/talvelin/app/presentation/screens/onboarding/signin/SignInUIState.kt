package com.talvelin.app.presentation.screens.onboarding.signin

import com.talvelin.domain.model.UserBasicDetails

/**
 * Snapshot of the sign-in screen, replaced via copy, so each update keeps every field it does not
 * name. The defaults are the empty form before anything has loaded.
 */
data class SignInUIState(
    val email: String = "",
    val password: String = "",
    val userSignIn: Boolean = false,
    val processing: Boolean = false,
    val submitEnabled: Boolean = false,
    val error: SignInStatus = SignInStatus.Idle,
    val errorMessage: String? = null,
    val existingUserError: String? = null,
    val processingGoogleSignIn: Boolean = false,
    val processingBiometricSignIn: Boolean = false,
    val processingFacebookSignIn: Boolean = false,
    val posters: List<String> = emptyList(),
    val isGoogleEnabled: Boolean = false,
    val isFacebookEnabled: Boolean = false,
    val previouslyLoggedInUser: String = "",
    val isBiometricEnabled: Boolean? = null,
    val canAuthenticate: Boolean = false,
    val showClearPrefDialog: Boolean = false,
    val securitySettingChangedDialog: Boolean = false,
    val userBasicDetails: UserBasicDetails? = null,

    )
