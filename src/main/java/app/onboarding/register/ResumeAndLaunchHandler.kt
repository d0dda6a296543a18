/*
 * Acts only on a valid state: it shows the sheet, then starts resumeAndLaunch on the controller in
 * a new coroutine in the given scope, while an invalid state does nothing.
 */
package app.onboarding.register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sheet.SheetState
import state.ScreenState
import state.ValidityState
import util.CommonUtils

internal class ResumeAndLaunchHandler(
    private val scope: CoroutineScope,
    private val view: SheetState,
    private val controller: ScreenState
) : (ValidityState) -> Unit {
    override fun invoke(state: ValidityState) {
        if (state.isValid()) {
            CommonUtils.showSheet(view, scope)
            scope.launch { resumeAndLaunch(controller) }
        }
    }
}
