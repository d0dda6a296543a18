/*
 * Models check-in failures for the UI. getMessage can only be called from a composable, and it
 * returns either the raw text of Default, empty when null, or the string resource held by each
 * other case.
 */
package com.talvelin.app.presentation.models.checkin

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvelin.app.R

sealed class CheckInError {

    @Composable
    fun getMessage(): String {
        return when (this) {
            is Default -> this.error.orEmpty()
            is NotEnoughCredits -> stringResource(resourceId)
            is SubscriptionNotActiveYet -> stringResource(resourceId)
            is UnknownError -> stringResource(resourceId)
        }
    }

    data class Default(val error: String?): CheckInError()
    /**
     * Each resource-backed case defaults to a fixed string id, but a caller may pass a different
     * one.
     */
    data class NotEnoughCredits(val resourceId: Int = R.string.not_enough_credits): CheckInError()
    data class SubscriptionNotActiveYet(val resourceId: Int = R.string.check_in_free_trial_deactivated_alert_message_message): CheckInError()
    data class UnknownError(val resourceId: Int = R.string.error_placeholder_message): CheckInError()
}
