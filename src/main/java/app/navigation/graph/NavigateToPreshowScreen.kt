/*
 * Opens the preshow route for a preshow. Its percent-encoded video URL replaces the {preshow_url}
 * placeholder, so the URL's own slashes and question marks stay within that one argument.
 */
package app.navigation.graph

import android.net.Uri
import com.talvelin.app.presentation.models.home.PPreshow
import app.nav.args.Screen
import state.LoggedMainAppState

class NavigateToPreshowScreen(private val viewModel: LoggedMainAppState) : (PPreshow) -> Unit {
    override fun invoke(preshow: PPreshow) {
        LoggedMainAppState.navigateToRoute(
            viewModel,
            Screen.PreshowScreen.route.replace("{preshow_url}",
                Uri.encode(preshow.videoUrl)
            )
        )
    }
}
