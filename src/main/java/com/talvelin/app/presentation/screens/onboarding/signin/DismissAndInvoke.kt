/*
 * Callback that hides the software keyboard, if a controller was given, and then runs the done
 * action.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

import androidx.compose.ui.platform.SoftwareKeyboardController

class DismissAndInvoke(
  private val controller: SoftwareKeyboardController?,
  private val onDone: () -> Unit
) : () -> Unit {
  override fun invoke() {
    controller?.hide()
    onDone()
  }
}
