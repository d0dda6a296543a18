/*
 * Renders the waitlist in the signed-out flow: it hands the waitlist title to showSnackBarDefault,
 * then shows WaitlistScreen with both postal code outcomes and errors sent through separate
 * senders bound to the same state.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import waitlist.WaitlistScreen
import com.talvelin.app.R

internal class WaitlistComposable(
    private val viewModel: UnLoggedMainAppState
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        // Despite its name, titleResId holds the resolved string, not a resource id.
        val titleResId = stringResource(R.string.waitlist_title_screen)

        viewModel.showSnackBarDefault(text = titleResId)

        WaitlistScreen(
            onPostalCodeDisabled = WaitlistSuccessSender(viewModel),
            onPostalCodeEnabled = WaitlistInvitedSender(viewModel),
            onError = WaitlistErrorSender(viewModel),
            innerPadding = viewModel.contentPadding
        )
    }
}
