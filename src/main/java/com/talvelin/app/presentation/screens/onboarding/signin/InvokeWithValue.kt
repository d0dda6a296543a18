/*
 * Adapts a no-argument callback to an Int listener; the Int is ignored.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

class InvokeWithValue(
  private val callback: () -> Unit
) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    callback.invoke()
  }
}
