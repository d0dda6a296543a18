package app.navigation.graph

import state.LoggedMainAppState
import kotlinx.coroutines.launch

class SearchQueryHandler(val viewModel: LoggedMainAppState) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // The search runs in a coroutine on the view model scope, so invoke returns immediately.
        this.viewModel.getScope().launch {
            viewModel.search(it)
        }
    }
}
