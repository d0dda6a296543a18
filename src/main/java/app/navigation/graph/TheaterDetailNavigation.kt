/*
 * Navigates to theater_detail_screen with the id as a path segment, so T7 gives
 * theater_detail_screen/T7.
 */
package app.navigation.graph

import state.LoggedMainAppState

class TheaterDetailNavigation(val viewModel: LoggedMainAppState) : Function1<String, Unit> {
    override fun invoke(theaterId: String) {
        var buf3: String = "theater_detail_screen" + "/" + theaterId
        // The state is passed explicitly to navigateToRoute, reached through the type name.
        LoggedMainAppState.navigateToRoute(this.viewModel, buf3, false, false)
    }
}
