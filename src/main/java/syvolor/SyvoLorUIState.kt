/*
 * Immutable screen state that the view model's coroutines replace through copy instead of mutating
 * it.
 */
package syvolor

import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.location.PCodeFormat

/**
 * eTicketCancellation also decides whether CancelDialogLambda runs its callback.
 */
data class SyvoLorUIState(
    val formatCodeType: PCodeFormat,
    val movieId: String,
    val theater: String,
    val showTime: String,
    val title: String,
    val imageUrl: String,
    val runningTime: Int,
    val rating: String,
    val confirmationCode: String,
    val eTicketError: SnackbarMessage?,
    val showETicketCancellationDialog: Boolean,
    val eTicketCancellation: ETicketCancellationState,
)
