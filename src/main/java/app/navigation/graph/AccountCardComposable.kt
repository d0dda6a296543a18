/*
 * Renders the account card destination: it first sets the shared scaffold's title from a string
 * resource, shows the expanded docking and flags a special screen, then draws MyCardScreen with
 * the navigator's content padding.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import app.presentation.mycard.MyCardScreen
import com.talvelin.app.R

internal class AccountCardComposable(
    private val navigator: LoggedMainAppState
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        navigator.updateScaffoldState(
            pageTitle = stringResource(R.string.account_my_card),
            shouldExpandedDockingBeVisible = true,
            isFromSpecialScreen = true
        )
        MyCardScreen(
            padding = navigator.contentPadding
        )
    }
}
