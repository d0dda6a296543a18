package waitlist

import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.PPostalCodeStatus
import com.talvelin.domain.model.WaitlistUser

/**
 * The waitlist form: the typed postal code, the former-member box, the checked result and a failed
 * check's error.
 */
data class UiState(
    val postalCode: String = "",
    val isFormerMember: Boolean = false,
    val postalCodeStatus: PPostalCodeStatus = PPostalCodeStatus.Unknown,
    val zipCode: String? = null,
    val confirmedFormerMember: Boolean? = null,
    val city: String = "",
    val confirmation: WaitlistUser? = null,
    val error: SnackbarMessage.ErrorMessage? = null,
)
