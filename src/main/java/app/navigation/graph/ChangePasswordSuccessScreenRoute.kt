/*
 * Composable route for the password-changed success screen. It calls resetState and hides search,
 * then renders SuccessScreen with fixed string resources and a key icon. The screen's Done button
 * uses NavigateToMainRouteAction.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.success.ui.SuccessScreen
import com.talvelin.app.R
import state.LoggedMainAppState

class ChangePasswordSuccessScreenRoute(
    private val viewModel: LoggedMainAppState
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // resetState runs before search is hidden and before the screen renders, on every
        // composition; the Done button calls resetState once more before it pops to the account
        // screen.
        viewModel.resetState()
        viewModel.setSearchVisible(false)
        SuccessScreen(
            title = stringResource(R.string.password_changed),
            subtitle = stringResource(R.string.password_successfully_changed),
            buttonText = stringResource(R.string.done_button),
            iconRes = R.drawable.ic_key_2,
            onButtonAction = NavigateToMainRouteAction(viewModel = viewModel),
            contentPadding = viewModel.insets,
            screenName = "ChangePasswordSuccessScreen"
        )
    }
}
