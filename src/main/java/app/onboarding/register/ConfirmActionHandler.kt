/*
 * Toggles the bottom sheet for date-of-birth content each time it is invoked, after first calling
 * setVisible(false) on the screen state.
 */
package app.onboarding.register

import app.ui.BottomSheetState
import app.ui.ContentKey
import kotlinx.coroutines.CoroutineScope
import sheet.SheetState
import state.ScreenState
import util.CommonUtils

internal class ConfirmActionHandler(
    private val controller: ScreenState,
    private val view: SheetState,
    private val result: BottomSheetState,
    private val scope: CoroutineScope,
    private val onResult: (ContentKey) -> Unit
) : () -> Unit {
    override fun invoke() {
        controller.setVisible(false)
        if (view.isVisible && result.bottomSheetContent == ContentKey.DateOfBirthContent) {
            CommonUtils.hideSheet(view, scope)
        } else {
            // The content is set before the sheet is shown, so a sheet that is open with other
            // content switches to this one.
            onResult(ContentKey.DateOfBirthContent)
            CommonUtils.showSheet(view, scope)
        }
    }
}
