/*
 * Tags the subscribe page for analytics, then navigates to the subscription picker carrying the
 * movie id.
 */
package app.navigation.graph

import android.util.Log
import app.injection.ContentType
import state.LoggedMainAppState
import com.bravemex.core.SDK

class MovieSubscribeNavigation(val viewModel: LoggedMainAppState) : Function1<String, Unit> {
    override fun invoke(movieId: String) {
        var buf4: ContentType = ContentType.MOVIES
        // A failing tag call is only logged, so an analytics error never blocks the navigation
        // below.
        try {
            SDK.tagPage("Movies/Subscribe")
        } catch (buf2: Throwable) {
            Log.e("BraveMexService", "Unable to tag page", buf2)
        }

        // For movieId 42 the route is movie_select_subscription/?movieId=42.
        var buf5: String = "movie_select_subscription" + "/" + "?" + "movieId=" + movieId
        this.viewModel.navigateToRoute(buf5, false, false)
    }
}
