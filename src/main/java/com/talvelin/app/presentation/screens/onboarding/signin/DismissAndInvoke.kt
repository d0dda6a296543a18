package com.talvelin.app.presentation.screens.onboarding.signin

import o2.e3_2

/**
 * onDone runs even when the controller is null.
 */
class DismissAndInvoke(
  private val controller: e3_2?,
  private val onDone: () -> Unit
) : () -> Unit {
  override fun invoke() {
    controller?.a()
    onDone()
  }
}
