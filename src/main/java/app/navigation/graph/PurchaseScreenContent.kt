package app.navigation.graph

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.unlogged.UnLoggedMainAppState
import app.ui.SkipButton

class PurchaseScreenContent(val presenter: UnLoggedMainAppState) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, composer: Composer, changed: Int) {
        val args: Composer = composer
        // The skip button runs PurchaseSkipAction, which dismisses the snackbar or opens
        // biometrics depending on API level.
        SkipButton(null, false, PurchaseSkipAction(this.presenter), args, 0, 3)
    }
}
