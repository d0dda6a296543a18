/*
 * Makes the same API-level choice as the purchase skip action but records no event: up to 27 it
 * dismisses the snackbar, and from 28 it navigates to biometric enable.
 */
package app.navigation.graph

import android.os.Build
import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState

public class PurchaseSkipNavigation(val presenter: UnLoggedMainAppState) : Function0<Unit> {
    override fun invoke() {
        if (Build.VERSION.SDK_INT <= 27) {
            this.presenter.onSnackBarDismissed()
        } else {
            this.presenter.navigateToRouteWithOptions(Screen.EnableBiometricScreen.route, null)
        }
    }
}
