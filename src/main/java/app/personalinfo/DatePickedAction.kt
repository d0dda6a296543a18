package app.personalinfo

import d1.a4_2
import kotlinx.coroutines.CoroutineScope
import util.CommonUtils
import java.util.Date

class DatePickedAction(
    private val callback: (Date) -> Unit,
    private val store: a4_2,
    private val scope: CoroutineScope,
) : Function1<Date, Unit> {
    /**
     * The callback always runs first; the sheet is then either shown or hidden, never left as it
     * was.
     */
    override fun invoke(date: Date) {
        callback(date)
        if (store.d()) {
            CommonUtils.showSheet(store, scope)
        } else {
            CommonUtils.hideSheet(store, scope)
        }
    }
}
