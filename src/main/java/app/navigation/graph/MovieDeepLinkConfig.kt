/*
 * Sets the movie deep-link URI pattern; the braced last path segment binds to the argument named
 * movie.
 */
package app.navigation.graph

import androidx.navigation.NavDeepLinkDslBuilder

object MovieDeepLinkConfig : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "filmclub-staging://movies/{${"movie"}}"
    }
}
