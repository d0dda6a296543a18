/*
 * Holds the change-password screen state and exposes it and its two dependencies under several
 * names for the screen and onChangePassword. Each error replaces generalError: an ApiError is
 * converted for display, and null gives a generic snackbar error.
 */
package com.talvelin.app.presentation.screens.account.security.password

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.barcode.ErrorReporter
import app.subscription.UserRepositoryHolderA
import app.ui.SnackbarMessage
import app.ui.toDisplayError
import `in`.ChangePasswordUIState
import `in`.onChangePassword
import com.talvelin.common.failure.ApiError

class ChangePasswordViewModel(val repository: UserRepositoryHolderA, val passwordService: ErrorReporter) : ViewModel() {
    private val state = mutableStateOf(ChangePasswordUIState())
    fun getState()=state.value

    // The screen and its continuation read and write the state under these names.
    val mutableUiState get() = state
    val uiState get() = state.value
    fun currentState() = state.value
    val userRepositoryHolder get() = repository
    val pageView get() = passwordService

    /**
     * All the work is in the imported onChangePassword. This only calls it.
     */
    suspend fun changePassword() = onChangePassword()

    fun handleApiError(error: ApiError?) = showError(error)


    fun showError(error: ApiError?) {
        // Copies the current state, so only generalError changes.
        val state = if (error != null) {
            getState().copy(generalError = error.toDisplayError())
        } else {
            val snackMessage = SnackbarMessage.ErrorMessage()
            getState().copy(generalError = snackMessage)
        }

        this.state.value = state
    }

}
