package app.personalinfo

import d1.a4_2
import kotlinx.coroutines.CoroutineScope
import util.CommonUtils

class StringPickedAction(
    private val callback: (String) -> Unit,
    private val store: a4_2,
    private val scope: CoroutineScope,
) : Function1<String, Unit> {
    /**
     * The callback runs first; every pick then shows or hides the sheet.
     */
    override fun invoke(text: String) {
        callback(text)
        if (store.d()) {
            CommonUtils.showSheet(store, scope)
        } else {
            CommonUtils.hideSheet(store, scope)
        }
    }
}
