package app.address

import util.CommonUtils
import app.ui.ScreenState
import app.ui.sheet.SheetTag
import kotlinx.coroutines.CoroutineScope

// Forwards the new state, clears the controller and shows the sheet.
class StateUpdateLambda(
    private val onStateChanged: (String) -> Unit,
    private val controller: ScreenState,
    private val scope: CoroutineScope,
    private val tag: SheetTag
) : (String) -> Unit {
    /**
     * The new state reaches onStateChanged first; only then is the controller cleared with false
     * and the sheet shown.
     */
    override fun invoke(state: String) {
        onStateChanged(state)
        controller.clear(false)
        CommonUtils.showSheet(tag, scope)
    }
}
