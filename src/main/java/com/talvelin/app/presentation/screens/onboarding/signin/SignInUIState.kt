package com.talvelin.app.presentation.screens.onboarding.signin

import com.talvelin.domain.model.UserBasicDetails

/**
 * Snapshot of the sign-in screen, replaced via copy, so each update keeps every field it does not
 * name.
 */
data class SignInUIState(
    val email: String,
    val password: String,
    val userSignIn: Boolean,
    val processing: Boolean,
    val submitEnabled: Boolean,
    val error: SignInStatus,
    val errorMessage: String?,
    val existingUserError: String?,
    val processingGoogleSignIn: Boolean,
    val processingBiometricSignIn: Boolean,
    val processingFacebookSignIn: Boolean,
    val posters: List<String>,
    val isGoogleEnabled: Boolean,
    val isFacebookEnabled: Boolean,
    val previouslyLoggedInUser: String,
    val isBiometricEnabled: Boolean?,
    val canAuthenticate: Boolean,
    val showClearPrefDialog: Boolean,
    val securitySettingChangedDialog: Boolean,
    val userBasicDetails: UserBasicDetails?,

    )
