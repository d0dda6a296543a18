/*
 * Two suspend observers of the social-connection view model. One waits for the account read, fills
 * both provider links once and returns. The other keeps the two enabled flags in step until its
 * coroutine is cancelled.
 */
package app.obvovik.actions

import androidx.compose.runtime.snapshotFlow
import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * Once the account is read, shows which providers are linked to it.
 */
suspend fun observeSocialConnectionUpdates(viewModel: SocialConnectionViewModel) {
    // snapshotFlow emits the current value first, so if the state already reads ACCOUNT_FETCHED,
    // first returns at once.
    snapshotFlow { viewModel.getState().accountFetchState }
        .first { it == AccountFetchState.ACCOUNT_FETCHED }
    viewModel.updateLinkedAccount("google")
    viewModel.updateLinkedAccount("facebook")
}

/**
 * Mirrors the settings that turn Google and Facebook sign-in on or off.
 */
@Suppress("UNCHECKED_CAST")
suspend fun observeSocialConnectionEvents(viewModel: SocialConnectionViewModel) {
    // Kind 3 of each use case: the flag use case reads the Google flag, the status one Facebook's.
    val google = viewModel.facebookClient.execute() as Flow<Boolean>
    val facebook = viewModel.appleClient.execute() as Flow<Boolean>
    combine(google, facebook) { g, f -> g to f }.collect { (g, f) ->
        viewModel.state.value = viewModel.getState().copy(isGoogleEnabled = g, isFacebookEnabled = f)
    }
}
