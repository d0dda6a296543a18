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
     * The callback runs first; a shown sheet then closes and a hidden one opens.
     */
    override fun invoke(text: String) {
        callback(text)
        if (store.d()) {
            CommonUtils.hideSheet(store, scope)
        } else {
            CommonUtils.showSheet(store, scope)
        }
    }
}
