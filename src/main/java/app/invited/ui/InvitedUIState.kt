/*
 * Immutable screen state: the pending action (IDLE by default) and the loaded user.
 */
package app.invited.ui

import com.talvelin.domain.model.WaitlistUserSaved

data class InvitedUIState(
    val onAction: InvitedAction = InvitedAction.IDLE,
    val user: WaitlistUserSaved? = null
)
