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
     * The callback always runs first; a shown sheet then closes and a hidden one opens.
     */
    override fun invoke(date: Date) {
        callback(date)
        if (store.d()) {
            CommonUtils.hideSheet(store, scope)
        } else {
            CommonUtils.showSheet(store, scope)
        }
    }
}
