/*
 * Handles a purchase skip by recording a custom analytics event, then branching on the device's
 * Android API level.
 */
package app.navigation.graph

import android.os.Build
import app.nav.args.Screen
import app.unlogged.UnLoggedMainAppState
import com.bravemex.core.CustomEvent
import com.bravemex.core.SDK

class PurchaseSkipAction(val presenter: UnLoggedMainAppState) : Function0<Unit> {
    override fun invoke() {
        SDK.track(CustomEvent("Purchase/Skip"))
        // On API 27 and below the snackbar is only dismissed; on 28 and above the biometric enable
        // screen opens with null options.
        if (Build.VERSION.SDK_INT <= 27) {
            this.presenter.onSnackBarDismissed()
        } else {
            this.presenter.navigateToRouteWithOptions(Screen.EnableBiometricScreen.route, null)
        }
    }
}
