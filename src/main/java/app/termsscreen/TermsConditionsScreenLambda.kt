/*
 * Compose restart lambda: when Compose invokes it, it calls TermsTabPage again with the captured
 * arguments and the supplied composer. The incoming changed argument is ignored; the stored flags
 * are ORed with 1 and passed through updateChangedFlags, and defaults is passed unchanged.
 */
package app.termsscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class TermsConditionsScreenLambda(state: TermsConditionUIState, modifier: Modifier, accept: Boolean, onAction: () -> Unit, onAction1: () -> Unit, onAction2: (Boolean) -> Unit, changed: Int, defaults: Int) : (Composer, Int) -> Unit {
    private val state = state
    private val modifier = modifier
    private val accept = accept
    private val onAction = onAction
    private val onAction1 = onAction1
    private val onAction2 = onAction2
    private val changed = changed
    private val defaults = defaults

    override fun invoke(composer: Composer, changed: Int) {
        TermsTabPage(this.state, this.modifier, this.accept, this.onAction, this.onAction1, this.onAction2, composer, updateChangedFlags(this.changed or 1), this.defaults)
    }
}
