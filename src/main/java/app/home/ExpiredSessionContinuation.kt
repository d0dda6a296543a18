/*
 * Turns each null user session into true and drops non-null sessions before reaching
 * SessionExpiredCollector.
 */
package app.home

import com.talvelin.app.presentation.MainViewModel

suspend fun observeExpiredSession(viewModel: MainViewModel) {
    viewModel.userFlow.getUserFlow()
        .collect(SessionMapCollector(downstream = SessionFilterCollector(SessionExpiredCollector(viewModel))))
}
