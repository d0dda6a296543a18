/*
 * Toggles the bottom sheet for the state list on each call, always calling setVisible(false) on
 * the screen state before checking the sheet.
 */
package app.onboarding.register

import app.ui.BottomSheetState
import app.ui.ContentKey
import kotlinx.coroutines.CoroutineScope
import sheet.SheetState
import state.ScreenState
import util.CommonUtils

internal class ConfirmActionHandlerC(
    private val controller: ScreenState,
    private val view: SheetState,
    private val result: BottomSheetState,
    private val scope: CoroutineScope,
    private val onResult: (ContentKey) -> Unit
) : () -> Unit {
    override fun invoke() {
        controller.setVisible(false)
        if (view.isVisible && result.bottomSheetContent == ContentKey.StateListContent) {
            CommonUtils.hideSheet(view, scope)
        } else {
            // When the sheet is hidden, or open with other content, the state list is selected
            // first and the sheet is then shown.
            onResult(ContentKey.StateListContent)
            CommonUtils.showSheet(view, scope)
        }
    }
}
