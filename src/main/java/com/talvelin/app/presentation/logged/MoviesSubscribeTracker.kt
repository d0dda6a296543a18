/*
 * Tags the Movies/Subscribe page and opens the movie subscription screen, but only while the view
 * state's showSubscribe is true.
 */
package com.talvelin.app.presentation.logged

import android.util.Log
import androidx.compose.runtime.State
import app.nav.args.Screen
import com.bravemex.core.w_2
import state.LoggedMainAppState
import state.LoggedViewState

class MoviesSubscribeTracker(val state: State<LoggedViewState>, val mainAppState: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        if (state.value.showSubscribe) {
            // Tag the page in BraveMex; failures are only logged
            try {
                w_2.c("Movies/Subscribe")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            // Reached even when tagging throws, because the catch only logs.
            mainAppState.navigateToRoute(Screen.MovieSelectSubscriptionScreen.route)
        }
    }
}
