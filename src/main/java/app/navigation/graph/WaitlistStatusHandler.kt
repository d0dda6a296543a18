/*
 * Reacts to a waitlist status by navigating to the waitlist success screen only when the status is
 * Pending.
 */
package app.navigation.graph

import app.nav.args.Screen
import com.talvelin.app.presentation.models.PWaitlistStatus
import app.unlogged.UnLoggedMainAppState

class WaitlistStatusHandler(val presenter: UnLoggedMainAppState) : Function1<PWaitlistStatus, Unit> {
    override fun invoke(it: PWaitlistStatus) {
        // Invited and NotRegistered are dropped here, and any other status except Pending does
        // nothing either.
        if (it != PWaitlistStatus.Invited && it != PWaitlistStatus.NotRegistered) {
            if (it == PWaitlistStatus.Pending) {
                val buf3: String = Screen.WaitlistSuccessScreen.route
                this.presenter.navigateToRouteWithOptions(buf3, null)
            }
        }
    }
}
