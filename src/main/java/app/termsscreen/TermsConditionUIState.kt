/*
 * Immutable UI state for the terms screen; view models replace it through copy calls that change
 * single fields.
 */
package app.termsscreen

import app.ui.SnackbarMessage

data class TermsConditionUIState(
    val agreeTerms: Boolean = false,
    val tabSelected: Int = 0,
    val onAction: ActionState = ActionState.IDLE,
    val loading: Boolean = false,
    val error: SnackbarMessage.ErrorMessage? = null,
    val noConnectionError: Boolean = false
)
