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
        // The "status" argument is URI-encoded JSON. If it fails to parse, an exception is thrown
        // while the view model is being built.
        val statusArg = Uri.decode(savedStateHandle.get<String>("status"))
        // A missing balance becomes 0 below; text that is not a number throws.
        val balanceArg = savedStateHandle.get<String>("balance")?.toInt()
        // state is a getter with no backing field, so reading it here before its declaration is
        // valid.
        _state.value = state.copy(
            subscriptionStatus = Json.decodeFromString<PSubscriptionStatus>(statusArg),
            balance = balanceArg ?: 0,
            status = ReferAFriendState.Data.INSTANCE
        )
        viewModelScope.launch {
            referAFriendDescriptionJob()
        }
    }

    val state get() = _state.value

    /**
     * This empties the friends list and returns the screen to Data.
     */
    fun clearItems() {
        _state.value = state.copy(
            friends = SnapshotStateList(),
            status = ReferAFriendState.Data.INSTANCE
        )
    }
}
