/*
 * Row-scoped slot content with a skip button whose click tracks the skip, then either dismisses
 * the snackbar or opens biometric setup.
 */
package app.navigation.graph

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.unlogged.UnLoggedMainAppState
import app.ui.SkipButton

class PurchaseScreenContent(val presenter: UnLoggedMainAppState) {
    @Composable
    operator fun invoke(p1: RowScope) {
        SkipButton(onClick = PurchaseSkipAction(this.presenter))
    }
}
