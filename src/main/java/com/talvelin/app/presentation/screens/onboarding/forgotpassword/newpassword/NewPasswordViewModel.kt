package com.talvelin.app.presentation.screens.onboarding.forgotpassword.newpassword

import adapter.RepositoryAdapter
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.newpassword.NewPasswordUIState
import app.barcode.ErrorReporter

class NewPasswordViewModel(
    val passwordRepository: RepositoryAdapter,
    savedStateHandle: SavedStateHandle,
    val sessionStore: ErrorReporter
) : ViewModel() {

    /**
     * A missing "email" throws on creation; the stored value is the URI-decoded form.
     */
    val email: String = Uri.decode(savedStateHandle.get<String>("email")!!)
    /**
     * A missing "pin" falls back to 0 instead of throwing.
     */
    val pin: Int = savedStateHandle.get<Int>("pin") ?: 0

    var uiState by mutableStateOf(NewPasswordUIState())
}
