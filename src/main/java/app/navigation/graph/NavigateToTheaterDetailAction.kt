/*
 * Action that opens a theater's detail screen from its id in two navigations: first to the
 * theaters graph, then to the detail route.
 */
package app.navigation.graph

import app.nav.args.Screen
import state.LoggedMainAppState
import state.PopUpToStartAction

class NavigateToTheaterDetailAction(
    private val viewModel: LoggedMainAppState
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        var navType =  "theater_detail_screen/$id"
        var encodedParams = Screen.TheatersNavGraph.route
        var popOptions = PopUpToStartAction(appState = viewModel)
        // This runs first, with PopUpToStartAction as the options block, so the detail route is
        // pushed on top of the theaters graph; for id "42" the next target is
        // "theater_detail_screen/42".
        viewModel.navController.navigate(encodedParams, popOptions)

        LoggedMainAppState.navigateToRoute(viewModel, navType, false, true)
    }
}
