/*
 * Renders refer-a-friend: it resets navigator state and hides search on each composition, then
 * draws the screen with the navigator's insets and a back callback; the operator invoke lets an
 * instance be called like a function.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import com.talvelin.app.presentation.screens.account.referafriend.ReferAFriendScreen

internal class ReferAFriendComposable(
    private val navigator: LoggedMainAppState
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        navigator.resetState()
        navigator.setSearchVisible(false)
        ReferAFriendScreen(
            onBack = PopBackStackAction2(navigator),
            innerPadding = navigator.insets
        )
    }
}
