/*
 * Reacts to visibility events by showing the sheet, only when the event's a() and the store's d()
 * both return true.
 */
package app.personalinfo

import d1.a4_2
import kotlinx.coroutines.CoroutineScope
import util.CommonUtils
import x1.v_2

class VisibilityChangedAction(
    private val store: a4_2,
    private val scope: CoroutineScope,
) : Function1<v_2, Unit> {
    override fun invoke(event: v_2) {
        if (event.a() && store.d()) {
            CommonUtils.showSheet(store, scope)
        }
    }
}
