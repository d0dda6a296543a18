/*
 * Loads the user's account once at creation, storing it in userAccount and recording either
 * success or a generic error in the Compose state. Two observer functions get this view model and
 * run in their own coroutines, so their timing against the fetch is not fixed. updateLinkedAccount
 * works out, for "google" or "facebook", whether the stored account has a linked account of that
 * provider and writes it into the state. If the fetch has not finished or has failed,
 * updateLinkedAccount finds no account and reports the provider as unlinked.
 */
package com.talvelin.app.presentation.screens.account.obvovik

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.repository.UserRepository
import app.obvovik.actions.AccountEvent
import app.obvovik.actions.AccountFetchState
import app.obvovik.actions.SocialConnectionUiState
import app.obvovik.actions.observeSocialConnectionEvents
import app.obvovik.actions.observeSocialConnectionUpdates
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsStatusUseCase
import app.ui.SnackbarMessage
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.talvelin.domain.model.UserAccount
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import data.RepositorySource
import search.ResultCallback

class SocialConnectionViewModel(
    val googleSignInClient: GoogleSignInClient,
    val facebookClient: SettingsFlagUseCase,
    val appleClient: SettingsStatusUseCase,
    val sessionManager: ErrorReporter,
    val userRepository: UserRepository,
    val linkedAccountService: ResultCallback,
    val analytics: RepositorySource
) : ViewModel() {
    internal val state = mutableStateOf(SocialConnectionUiState())
    /**
     * Stays null until the fetch succeeds, and stays null for good if the fetch fails.
     */
    var userAccount: UserAccount? = null
    fun getState() = state.value

    /**
     * With no replay or buffer, an emit while nothing is collecting eventFlow is dropped rather
     * than kept.
     */
    val events = MutableSharedFlow<AccountEvent>()
    val eventFlow: SharedFlow<AccountEvent> = events.asSharedFlow()

    init {
        viewModelScope.launch {
            // A failed fetch shows the fallback error once.
            runCatching {
                userAccount = userRepository.getUserAccount()
            }.onSuccess {
                // Each write copies the current state, so fields set by the observers in the
                // meantime are kept.
                state.value = getState().copy(accountFetchState = AccountFetchState.ACCOUNT_FETCHED)
            }.onFailure {
                state.value = getState().copy(errorMessage = SnackbarMessage.ErrorMessage())
            }
        }
        viewModelScope.launch { observeSocialConnectionUpdates(this@SocialConnectionViewModel) }
        viewModelScope.launch { observeSocialConnectionEvents(this@SocialConnectionViewModel) }
    }

    fun updateLinkedAccount(providerType: String) {
        // First linked account of the given provider, if there is one
        val linkedAccount = if (!userAccount?.linkAccountResponse.isNullOrEmpty()) {
            // If two entries have providerType "google", the first in list order is used. A null
            // or empty list gives null.
            val matching = userAccount?.linkAccountResponse?.filter { it.providerType == providerType }
            if (!matching.isNullOrEmpty()) matching[0] else null
        } else {
            null
        }
        // Any other provider string, for example "apple", returns before the state is written, so
        // nothing changes.
        val newState = if (providerType == "google") {
            getState().copy(isGoogleLinked = linkedAccount != null, googleAccount = linkedAccount)
        } else if (providerType == "facebook") {
            getState().copy(isFacebookLinked = linkedAccount != null, facebookAccount = linkedAccount)
        } else {
            return
        }
        state.value = newState
    }
}
