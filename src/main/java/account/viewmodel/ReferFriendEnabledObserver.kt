package account.viewmodel

import com.talvelin.app.presentation.screens.account.AccountViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the refer-a-friend flag and writes the result into [AccountViewState.isReferFriendEnabled].
 *
 * The holder's kind picks the repository flow: kind 0 reads
 * [SettingsPropertiesRepository.getStringSetting], any other kind reads
 * [SettingsPropertiesRepository.getBooleanSetting].
 */
object ReferFriendEnabledObserver {
    suspend fun AccountViewModel.observe() {
        val holder = settingsPropertiesHolder
        val repository = holder.settingsPropertiesRepository
        // Kind 0 selects the string-setting flow. Every other kind, negatives included, falls
        // through to the boolean-setting flow.
        val flow: Flow<Boolean> = when (holder.kind) {
            0 -> repository.getStringSetting()
            else -> repository.getBooleanSetting()
        }
        // Suspends until the chosen flow completes. Each emission sets isReferFriendEnabled
        // through GoogleAuthStateUpdate.
        flow.collect(ReferFriendEnabledCollector(this))
    }

    private class ReferFriendEnabledCollector(
        private val viewModel: AccountViewModel
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel.updateState(GoogleAuthStateUpdate(value))
        }
    }
}
