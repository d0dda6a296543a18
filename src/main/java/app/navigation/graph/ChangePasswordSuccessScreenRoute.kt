package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.success.ui.SuccessScreen
import com.talvelin.app.R
import state.LoggedMainAppState

class ChangePasswordSuccessScreenRoute(
    private val viewModel: LoggedMainAppState
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        // State is reset before this screen is drawn, and reset again when Done pops back to the
        // account screen.
        viewModel.resetState()
        viewModel.setSearchVisible(false)
        SuccessScreen(
            title = stringResource(R.string.password_changed),
            description = stringResource(R.string.password_successfully_changed),
            confirmText = stringResource(R.string.done_button),
            icon = R.drawable.ic_key_2,
            onConfirm = NavigateToMainRouteAction(viewModel = viewModel),
            contentPadding = viewModel.insets,
            testTag = "ChangePasswordSuccessScreen"
        )
    }
}
