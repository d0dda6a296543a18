/*
 * Backs the waitlist form. The two change handlers copy typed input into uiState, a Compose state
 * the screen reads. checkZipCode snapshots that input, looks up the postal code's status and
 * updates the saved waitlist user. When the area is DISABLED and the flag loader returns true, it
 * also joins the waitlist and saves the server's reply. The outcome, or a fallback error, is
 * written back into the same uiState.
 */
package com.talvelin.app.presentation.screens.onboarding.waitlist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.subscription.SettingsLoader
import app.subscription.WaitlistHolder
import app.subscription.WaitlistUseCase
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.PostalCodeStatus
import kotlinx.coroutines.launch
import waitlist.UiState

class WaitlistViewModel(
    private val postalCodeRepository: WaitlistHolder,
    private val waitlistRepository: WaitlistHolder,
    private val waitlistUseCase: WaitlistUseCase,
    private val waitlistFlowEnabled: SettingsLoader,
    val tracker: ErrorReporter,
) : ViewModel() {

    /**
     * Each assignment replaces the whole immutable UiState with a copy, which is what lets Compose
     * see the change and recompose the screen.
     */
    var uiState by mutableStateOf(UiState())

    fun onPostalCodeChange(postalCode: String) {
        uiState = uiState.copy(postalCode = postalCode)
    }

    fun onFormerMemberChange(isFormerMember: Boolean) {
        uiState = uiState.copy(isFormerMember = isFormerMember)
    }

    /**
     * Keeps the answers on the saved waitlist user. Outside the served area the user joins the
     * waitlist while it is open, and the joined entry confirms it. A failed lookup or join shows the
     * fallback error.
     */
    fun checkZipCode() {
        // Read before the coroutine starts, so text typed while the lookup runs does not change
        // the code that is checked, saved and shown.
        val zipCode = uiState.postalCode
        val formerMember = uiState.isFormerMember
        viewModelScope.launch {
            runCatching {
                val status = postalCodeRepository.waitlistRepository.getPostalCodeStatus(zipCode)
                // With no saved user, user is null: nothing is saved and no join is tried, but the
                // status is still shown.
                val user = waitlistRepository.waitlistRepository.getWaitlistUserSaved()
                    ?.copy(zipCode = zipCode, formerMember = formerMember)
                    ?.also { waitlistUseCase.saveWaitlistUser(it) }
                val email = user?.email
                // All four must hold. For example, a DISABLED status with the loader returning
                // null gives joined = null, because null is not equal to true.
                val joined = if (user != null && email != null && status == PostalCodeStatus.DISABLED &&
                    waitlistFlowEnabled.execute() == true
                ) {
                    // A missing referral code is sent as an empty string. The reply's status,
                    // referral code and referralCount then overwrite those fields on the saved
                    // user.
                    waitlistRepository.waitlistRepository.joinWaitlist(email, zipCode, formerMember, user.referralCode.orEmpty())
                        .also { waitlistUseCase.saveWaitlistUser(user.copy(status = it.status, referralCode = it.referralCode, count = it.referralCount)) }
                } else {
                    null
                }
                // Reached only when every call above returned without throwing. The typed inputs
                // are kept as confirmed copies beside the live fields.
                uiState = uiState.copy(
                    postalCodeStatus = status.toPresentation(),
                    zipCode = zipCode,
                    confirmedFormerMember = formerMember,
                    confirmation = joined,
                )
            }.onFailure {
                // Only error changes here; the result fields from an earlier successful check stay
                // as they were.
                uiState = uiState.copy(error = SnackbarMessage.ErrorMessage())
            }
        }
    }
}
