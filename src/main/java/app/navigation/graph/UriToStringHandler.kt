/*
 * Deep-link callback that turns a tapped Uri into its string form and hands it to the logged
 * state's navigateToDeepLink.
 */
package app.navigation.graph

import android.net.Uri
import state.LoggedMainAppState

class UriToStringHandler(
    private val viewModel: LoggedMainAppState
) : Function1<Uri, Unit> {
    override fun invoke(uri: Uri) {
        val uriString = uri.toString()
        viewModel.navigateToDeepLink(uriString)
    }
}
