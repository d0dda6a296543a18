package app.navigation.graph

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.unlogged.UnLoggedMainAppState
import app.ui.SkipButton

class PurchaseScreenContentAlt(val presenter: UnLoggedMainAppState) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, composer: Composer, changed: Int) {
        val args: Composer = composer
        // Unlike PurchaseScreenContent, skipping here only dismisses the snackbar, whatever the
        // API level.
        SkipButton(null, false, InvokeSkipCallback(this.presenter), args, 0, 3)
    }
}
