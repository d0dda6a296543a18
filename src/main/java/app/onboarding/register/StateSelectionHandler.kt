/*
 * Forwards the selected state string to the callback first, then flips the sheet, hiding it if it
 * is visible and showing it otherwise.
 */
package app.onboarding.register

import kotlinx.coroutines.CoroutineScope
import sheet.SheetState
import util.CommonUtils

internal class StateSelectionHandler(
    private val callback: (String) -> Unit,
    private val view: SheetState,
    private val scope: CoroutineScope
) : (String) -> Unit {
    override fun invoke(state: String) {
        callback.invoke(state)
        if (view.isVisible) {
            CommonUtils.hideSheet(view, scope)
        } else {
            CommonUtils.showSheet(view, scope)
        }
    }
}
