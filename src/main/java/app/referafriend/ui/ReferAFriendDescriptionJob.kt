/*
 * Keeps the three refer-a-friend description texts in the view model's state in step with three
 * settings flows.
 */
package app.referafriend.ui

import com.talvelin.app.presentation.screens.account.referafriend.ReferAFriendViewModel
import kotlinx.coroutines.flow.combine

/**
 * Suspends while the combined flow runs, and returns only after all three source flows complete.
 */
suspend fun ReferAFriendViewModel.referAFriendDescriptionJob() {
    // combine emits nothing until every source has emitted once. After that it emits the latest
    // trio whenever any source changes. For example, a new value from the second flow alone yields
    // a Triple with the other two unchanged, and so a fresh state copy.
    combine(
        statusRepository.settingsPropertiesRepository.getStringSettingBa(),
        balanceRepository.settingsPropertiesRepository.getStringSettingP(),
        analyticsTracker.settingsRepository.getStringSettingB()
    ) { a, b, c -> Triple(a, b, c) }.collect {
        val (activeDescription, trialDescription, giftDescription) = it
        // copy keeps every other field of the current state unchanged; an unset text is empty.
        _state.value = state.copy(
            referAFriendActiveUserDescription = activeDescription.orEmpty(),
            referAFriendTrialUserDescription = trialDescription.orEmpty(),
            referAFriendGiftUserDescription = giftDescription.orEmpty()
        )
    }
}
