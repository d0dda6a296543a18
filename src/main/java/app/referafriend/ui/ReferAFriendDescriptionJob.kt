package app.referafriend.ui

import com.talvelin.app.presentation.screens.account.referafriend.ReferAFriendViewModel
import kotlinx.coroutines.flow.combine

/**
 * Suspends while the three flows stay active. Nothing is written until each flow has emitted once,
 * and then every emission rewrites all three fields.
 */
suspend fun ReferAFriendViewModel.referAFriendDescriptionJob() {
    combine(
        statusRepository.execute(),
        // the use case variant decides which description is loaded
        when (balanceRepository.variant) {
            // Only variant 0 loads the active description, and every other value, negatives
            // included, loads the alternate one.
            0 -> balanceRepository.settingsRepository.getActiveDescription()
            else -> balanceRepository.settingsRepository.getAlternateDescription()
        },
        analyticsTracker.settingsRepository.getGiftDescription()
    ) { a, b, c -> Triple(a, b, c) }.collect {
        val (statusDescription, activeDescription, giftDescription) = it
        // copy keeps every other field of the current state unchanged.
        mutableState.value = currentState().copy(
            statusDescription = statusDescription,
            activeDescription = activeDescription,
            giftDescription = giftDescription
        )
    }
}
