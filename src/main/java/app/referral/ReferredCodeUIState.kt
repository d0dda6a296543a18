/*
 * Immutable screen state for referral code entry, updated by copying it with changed fields.
 */
package app.referral

import app.ui.Length
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.PWaitlistStatus

/**
 * The defaults describe an idle screen with an empty code, unknown status and no error.
 */
data class ReferredCodeUIState(
    val loading: Boolean = false,
    val referralCode: String = "",
    val codeNotFound: Boolean = false,
    val referralCodeSaved: Boolean = false,
    val status: PWaitlistStatus = PWaitlistStatus.Unknown,
    val otpType: Length = Length.LettersNum(6),
    val fromRegister: Boolean = false,
    val error: SnackbarMessage.ErrorMessage? = null
)
