/*
 * Keeps the refer-a-friend form in one Compose state value that each handler replaces with a copy
 * of the current one. Navigation arguments seed the subscription status and balance, then handlers
 * edit the e-mail list, reset the screen status and send invites under a loading flag.
 */
package com.talvelin.app.presentation.screens.account.referafriend

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.referafriend.ui.referAFriendDescriptionJob
import balance.BalanceSource
import com.talvelin.app.presentation.models.PSubscriptionStatus
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.subscription.SettingsLoader
import app.subscription.SettingsSaver
import app.subscription.UserQueryUseCase
import app.referafriend.ui.ReferAFriendError
import app.util.isValidEmail
import com.talvelin.app.presentation.screens.account.referafriend.sendInvites as postInvites

class ReferAFriendViewModel(
    savedStateHandle: SavedStateHandle,
    private val errorReporter: ErrorReporter,
    val statusRepository: SettingsLoader,
    val balanceRepository: SettingsSaver,
    val analyticsTracker: BalanceSource,
    val eventTracker: UserQueryUseCase
) : ViewModel() {
    internal val _state = mutableStateOf(ReferAFriendUIState())

    init {
        // The status argument is JSON that is URL-decoded before parsing, and a missing balance
        // falls back to 0.
        val statusArg = Uri.decode(savedStateHandle.get<String>("status"))
        val balanceArg = savedStateHandle.get<String>("balance")?.toInt()
        _state.value = state.copy(
            subscriptionStatus = Json.decodeFromString<PSubscriptionStatus>(statusArg),
            balance = balanceArg ?: 0,
            status = ReferAFriendState.Data.INSTANCE
        )
        // It is launched in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            referAFriendDescriptionJob()
        }
    }

    val state get() = _state.value

    fun onEmailChange(email: String) {
        _state.value = state.copy(email = email, error = null)
    }

    // The typed e-mail joins the list unless it is malformed, already listed or over the cap.
    fun addFriend() {
        val email = state.email.trim()
        // The checks run in order and the first failing one wins, so with the list full a
        // duplicate still reports ENTERED_EMAIL rather than FRIEND_TO_REFER.
        val error = when {
            !email.isValidEmail() -> ReferAFriendError.INVALID_EMAIL
            email in state.friends -> ReferAFriendError.ENTERED_EMAIL
            state.friends.size >= state.maximReferringFriends -> ReferAFriendError.FRIEND_TO_REFER
            else -> null
        }
        // On error the typed text stays so it can be corrected, and on success the field is
        // emptied.
        _state.value = if (error != null) state.copy(error = error)
        else state.copy(friends = state.friends + email, email = "", error = null)
    }

    fun removeFriend(email: String) {
        // This removes the first matching entry, and an address not in the list leaves it
        // unchanged.
        _state.value = state.copy(friends = state.friends - email)
    }

    // After the sent alert the list starts over; after an error the form comes back as it was.
    fun resetStatus() {
        if (state.status == ReferAFriendState.Alert.INSTANCE) clearItems()
        else _state.value = state.copy(status = ReferAFriendState.Data.INSTANCE)
    }

    fun sendInvites() {
        // The flag is set before launching so the spinner shows at once, and the reset after
        // postInvites copies the state as it is then, keeping edits made meanwhile.
        _state.value = state.copy(loading = true)
        viewModelScope.launch {
            postInvites()
            _state.value = state.copy(loading = false)
        }
    }

    fun clearItems() {
        _state.value = state.copy(
            friends = SnapshotStateList(),
            status = ReferAFriendState.Data.INSTANCE
        )
    }
}
