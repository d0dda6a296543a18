/*
 * Invoking it suspends until all three jobs finish, as coroutineScope waits for its children; one
 * failing cancels the others.
 */
package app.home

import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The work that starts once VersionCollector finds the version supported: the login state, the
 * splash ad (which ends loading) and identifying the user in the tools. Each job gets its own
 * coroutine, so one that suspends never delays the others.
 */
class SupportedVersionCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() = coroutineScope {
        launch { UserSessionCoroutine(viewModel)() }
        // It receives its launch's scope, so anything it starts there is awaited too.
        launch { CustomSplashCoroutine(viewModel)(this) }
        launch { identifyInTools(viewModel) }
    }
}
