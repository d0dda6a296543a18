/*
 * Route body for choosing a subscription. It sets a titled scaffold with a back button and sends
 * every success path back one screen.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.onboarding.selectsubscription.SelectSubscriptionScreen
import com.talvelin.app.R
import state.LoggedMainAppState

/**
 * Plan choice opened from a movie or a theater that needs a subscription; once subscribed the user
 * goes back to the screen that opened it.
 */
class ComposableSubscribeRoute(
    private val navigator: LoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        navigator.updateScaffoldState(title = stringResource(id = R.string.subscribe), showBack = true)
        // All three success callbacks do the same thing, so the screen that opened this one
        // decides where the user lands; errors go to the snackbar.
        SelectSubscriptionScreen(
            onSubscribed = { navigator.navigateBack() },
            onSubscribedTheaterFlow = { navigator.navigateBack() },
            onSubscribedMovieFlow = { navigator.navigateBack() },
            onError = { navigator.showSnackBar(it) },
            innerPadding = navigator.insets,
        )
    }
}
