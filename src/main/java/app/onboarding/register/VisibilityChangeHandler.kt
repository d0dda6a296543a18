/*
 * Hides a visible sheet once the given state reports valid; invalid states and an already hidden
 * sheet produce no change.
 */
package app.onboarding.register

import kotlinx.coroutines.CoroutineScope
import sheet.SheetState
import state.ValidityState
import util.CommonUtils

internal class VisibilityChangeHandler(
    private val view: SheetState,
    private val scope: CoroutineScope
) : (ValidityState) -> Unit {
    override fun invoke(state: ValidityState) {
        if (state.isValid()) {
            if (view.isVisible) {
                CommonUtils.hideSheet(view, scope)
            }
        }
    }
}
