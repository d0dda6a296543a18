/*
 * Builds a lazy-list item lambda for an unlock-your-card badge padded 16dp at start, top and end
 * and 8dp at the bottom; unlike the purchase button, it does not fill the width.
 */
package com.talvelin.app.presentation.screens.movieoverview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import com.talvelin.app.presentation.models.checkin.CheckInError
import app.ui.AnimatedBadge

/**
 * The badge is visible only while checkInError is null; isEnabled is passed through as its enabled
 * flag.
 */
fun UnlockCardButtonItem(
    onClick: () -> Unit,
    checkInError: CheckInError?,
    isEnabled: Boolean,
): @Composable LazyItemScope.() -> Unit = {
    AnimatedBadge(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        text = stringResource(id = R.string.unlock_your_card),
        visible = checkInError == null,
        onClick = onClick,
        enabled = isEnabled
    )
}
