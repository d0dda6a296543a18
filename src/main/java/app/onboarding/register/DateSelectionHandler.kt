/*
 * Passes the picked date to the callback, then flips the sheet through the given scope: it is
 * hidden if visible and shown otherwise.
 */
package app.onboarding.register

import kotlinx.coroutines.CoroutineScope
import sheet.SheetState
import util.CommonUtils
import java.util.Date

internal class DateSelectionHandler(
    private val callback: (Date) -> Unit,
    private val view: SheetState,
    private val scope: CoroutineScope
) : (Date) -> Unit {
    override fun invoke(date: Date) {
        callback.invoke(date)
        if (view.isVisible) {
            CommonUtils.hideSheet(view, scope)
        } else {
            CommonUtils.showSheet(view, scope)
        }
    }
}
