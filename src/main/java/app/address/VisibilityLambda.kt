package app.address

import util.CommonUtils
import app.ui.ScreenState
import app.ui.VisibilityState
import app.ui.sheet.SheetTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Once the state becomes visible, hides the sheet and launches a coroutine on the controller.
class VisibilityLambda(
    private val scope: CoroutineScope,
    private val launcher: SheetTag,
    private val controller: ScreenState
) : (VisibilityState) -> Unit {
    override fun invoke(state: VisibilityState) {
        // Any state that is not visible is ignored, so calls while hidden do nothing.
        if (state.isVisible()) {
            CommonUtils.hideSheet(launcher, scope)
            // clear(true) runs in a new coroutine, so it can finish after invoke returns.
            scope.launch { controller.clear(true) }
        }
    }
}
