/*
 * Wraps LabeledButton and passes loading on as its isLoading flag. The caller owns both the
 * loading state and the click.
 */
package com.talvelin.app.presentation.screens.account.reservation.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.LabeledButton

/**
 * The cancel button of the details screen; it shows progress while the cancellation runs.
 */
@Composable
fun ReservationRefreshAction(modifier: Modifier, text: String, onClick: () -> Unit, loading: Boolean) {
    LabeledButton(modifier = modifier, text = text, isLoading = loading, onClick = onClick)
}
