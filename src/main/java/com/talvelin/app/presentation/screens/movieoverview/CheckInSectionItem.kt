/*
 * Builds a lazy-list item lambda showing an always-highlighted check-in unlock card, which is
 * locked whenever uiState.isOnline is non-null, whether true or false, and unlocked only when it
 * is null.
 */
package com.talvelin.app.presentation.screens.movieoverview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.talvelin.app.presentation.models.checkin.CheckInError
import app.ui.CheckInUnlockCard

fun CheckInSectionItem(
    onClick: () -> Unit,
    checkInError: CheckInError?,
    isEnabled: Boolean,
    uiState: MovieOverviewUiState,
): @Composable LazyItemScope.() -> Unit = {
    CheckInUnlockCard(
        onClick = onClick,
        error = checkInError,
        isEnabled = isEnabled,
        isHighlighted = true,
        isLocked = uiState.isOnline != null
    )
}
