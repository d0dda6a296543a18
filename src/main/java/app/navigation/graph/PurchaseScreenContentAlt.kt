/*
 * Row-scoped slot content with a skip button whose click only dismisses the logged-out state's
 * snackbar, with no tracking and no navigation.
 */
package app.navigation.graph

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.unlogged.UnLoggedMainAppState
import app.ui.SkipButton

class PurchaseScreenContentAlt(val presenter: UnLoggedMainAppState) {
    @Composable
    operator fun invoke(p1: RowScope) {
        SkipButton(onClick = InvokeSkipCallback(this.presenter))
    }
}
