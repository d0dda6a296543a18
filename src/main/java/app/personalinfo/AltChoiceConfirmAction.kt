package app.personalinfo

import d1.a4_2
import kotlinx.coroutines.CoroutineScope
import util.CommonUtils
import x1.i_2
import app.ui.BottomSheetState
import app.ui.ContentKey

class AltChoiceConfirmAction(
    private val dialog: i_2,
    private val store: a4_2,
    private val selection: BottomSheetState,
    private val scope: CoroutineScope,
    private val onSelected: (ContentKey) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        dialog.l(false)
        // A shown sheet that already holds gender content closes; otherwise that content is
        // selected and the sheet shown.
        if (store.d() && selection.bottomSheetContent == ContentKey.GenderContent) {
            CommonUtils.hideSheet(store, scope)
        } else {
            onSelected(ContentKey.GenderContent)
            CommonUtils.showSheet(store, scope)
        }
    }
}
