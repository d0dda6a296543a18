/*
 * A deep-link builder block that registers the movie pattern; its {movie} placeholder fills the
 * route's movie argument.
 */
package app.navigation.graph

import androidx.navigation.NavDeepLinkDslBuilder

object MovieDeepLinkConfig2 : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        // The same movies/{movie} link under the app's own scheme (R.string.deeplink_scheme).
        navDeepLink.uriPattern = "talvelin://movies/{${"movie"}}"
    }
}
