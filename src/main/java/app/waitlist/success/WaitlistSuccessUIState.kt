/*
 * Immutable screen state, changed only through copy; the defaults are not loading, Pending status,
 * an empty code, a zero count and the IDLE action.
 */
package app.waitlist.success

import com.talvelin.app.presentation.models.PWaitlistStatus

data class WaitlistSuccessUIState(
    val loading: Boolean = false,
    val status: PWaitlistStatus = PWaitlistStatus.Pending,
    val referralCode: String = "",
    val count: Int = 0,
    val onAction: WaitlistAction = WaitlistAction.IDLE,
)
