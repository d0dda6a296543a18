/*
 * Hands the chosen value to the callback before touching the sheet, then hides the sheet if it is
 * visible or shows it if hidden.
 */
package app.onboarding.register

import kotlinx.coroutines.CoroutineScope
import sheet.SheetState
import util.CommonUtils

internal class StringSelectionHandler(
    private val callback: (String) -> Unit,
    private val view: SheetState,
    private val scope: CoroutineScope
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback.invoke(value)
        if (view.isVisible) {
            CommonUtils.hideSheet(view, scope)
        } else {
            CommonUtils.showSheet(view, scope)
        }
    }
}
