/*
 * Destination content for the referral code screen in the signed-out graph. It picks a snackbar
 * title by whether the entry came from registration, obtains the view model through Hilt, and
 * renders the screen; saving a code reports the snackbar as dismissed, and errors are shown as
 * snackbar data.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.referral.ReferredCodeScreen
import app.unlogged.UnLoggedMainAppState
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel

class ReferredCodeComposable(
    private val registerController: UnLoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val arguments = entry.arguments
        // Only a from_register argument reading "true" in any letter case picks this branch; null
        // arguments or a missing key give false.
        if (arguments != null && arguments.getString("from_register")
                .toBoolean()
        ) {
            val registerTitleReferred = stringResource(id = R.string.referred_screen_title_second)
            registerController.showSnackBarDefault(registerTitleReferred)
            // Only this branch replaces the snackbar content; the other branch leaves whatever
            // content was set earlier.
            registerController.snackBarContent = { PurchaseScreenContentAlt(registerController)(this) }
        } else {
            val referredTitle = stringResource(id = R.string.referred_screen_title)
            registerController.showSnackBarDefault(referredTitle)
        }
        val viewModel = hiltViewModel<ReferredCodeViewModel>()
        ReferredCodeScreen(
            viewModel,
            onComplete = WaitlistStatusHandler(registerController),
            onReferralCodeSaved = InvokeCallbackAction(registerController),
            onError = ReferredSubscriptionHandler(registerController),
        )
    }
}
