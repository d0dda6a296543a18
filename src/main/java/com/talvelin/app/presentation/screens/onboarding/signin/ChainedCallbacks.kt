/*
 * Runs two callbacks in order; if the first throws, the second is skipped.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

class ChainedCallbacks(
  private val first: () -> Unit,
  private val second: () -> Unit
) : () -> Unit {
  override fun invoke() {
    first()
    second()
  }
}
