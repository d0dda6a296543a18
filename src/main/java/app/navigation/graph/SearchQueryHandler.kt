package app.navigation.graph

import state.LoggedMainAppState
import kotlinx.coroutines.launch

class SearchQueryHandler(val viewModel: LoggedMainAppState) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // The search runs in a coroutine on the view model scope, so invoke returns immediately.
        this.viewModel.scope.launch {
            // what the detail screen hands over is the title its scrolled list shows in the top bar
            viewModel.topBarTitle.value = it
        }
    }
}
