/*
 * Error states the sign-in form can show; Idle means no error, and only UserDoesNotExist carries a
 * message, which may be null.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

import app.ui.SnackbarMessage

sealed class SignInStatus {
  data object Idle : SignInStatus()
  data class UserDoesNotExist(val message: SnackbarMessage.ErrorMessage?) : SignInStatus()
  data object Undefined : SignInStatus()
  data object InvalidEmailFormat : SignInStatus()
}
