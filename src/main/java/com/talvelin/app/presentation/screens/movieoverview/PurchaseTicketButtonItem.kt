/*
 * Builds a lazy-list item lambda for a full-width purchase-ticket badge with 20dp vertical
 * padding, labelled from a string resource.
 */
package com.talvelin.app.presentation.screens.movieoverview

import androidx.compose.foundation.layout.fillMaxWidth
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
 * The badge is visible only while checkInError is null, so any check-in error hides it; isEnabled
 * is passed through as its enabled flag, and the label string is resolved when the item composes.
 */
fun PurchaseTicketButtonItem(
    onClick: () -> Unit,
    checkInError: CheckInError?,
    isEnabled: Boolean,
): @Composable LazyItemScope.() -> Unit = {
    AnimatedBadge(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        text = stringResource(id = R.string.button_purchase_ticket),
        visible = checkInError == null,
        onClick = onClick,
        enabled = isEnabled
    )
}
