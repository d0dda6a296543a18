/*
 * Gives the registration screen its Compose uiState, plus the email and password taken from
 * SavedStateHandle arguments and URL-decoded once, at construction.
 */
package com.talvelin.app.presentation.screens.onboarding.register

import android.net.Uri

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import services.RegisterService

import signup.RegisterUserUiState

class RegisterUserViewModel(
    savedStateHandle: SavedStateHandle, val registerService: RegisterService,
) : ViewModel() {

    var uiState by mutableStateOf(RegisterUserUiState())
        private set

    val email: String = Uri.decode(savedStateHandle["email"])

    val password: String = Uri.decode(savedStateHandle["password"])
}
