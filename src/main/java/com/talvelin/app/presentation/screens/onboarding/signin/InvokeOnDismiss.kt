/*
 * Wraps an action as a no-argument callback that simply runs it.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

class InvokeOnDismiss(
  private val action: () -> Unit
) : () -> Unit {
  override fun invoke() {
    action.invoke()
  }
}
