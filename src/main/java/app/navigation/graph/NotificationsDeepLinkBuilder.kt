package app.navigation.graph

import androidx.navigation.NavDeepLinkDslBuilder

internal class NotificationsDeepLinkBuilder(
    private val scheme: String
) : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(p1: NavDeepLinkDslBuilder) {
        // The part after the scheme is captured as the notifications argument.
        p1.uriPattern = "$scheme://{notifications}"
    }
}
