package app.address

import util.CommonUtils
import app.ui.sheet.SheetTag
import kotlinx.coroutines.CoroutineScope

// Hides the sheet in the given scope when invoked.
class ScopeLaunchLambda(
    private val launcher: SheetTag,
    private val scope: CoroutineScope
) : () -> Unit {
    /**
     * It takes no arguments, so it fits any no-argument callback slot.
     */
    override fun invoke() {
        CommonUtils.hideSheet(launcher, scope)
    }
}
