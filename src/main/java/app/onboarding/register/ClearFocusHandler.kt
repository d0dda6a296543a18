/*
 * Ignores the listener it receives and requests focus on the target, if one was given.
 */
package app.onboarding.register

import app.ui.util.IndexListener
import input.FocusTarget

internal class ClearFocusHandler(
    private val focusRequester: FocusTarget?
) : (IndexListener) -> Unit {
    override fun invoke(listener: IndexListener) {
        focusRequester?.requestFocus()
    }
}
