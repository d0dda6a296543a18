/*
 * Keyboard action handler that does nothing, shared as one single instance.
 */
package app.telviria

import androidx.compose.foundation.text.KeyboardActionScope

object EmptyReceiverLambda : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {}
}
