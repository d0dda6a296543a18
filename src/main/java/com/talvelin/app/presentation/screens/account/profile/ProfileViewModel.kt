package com.talvelin.app.presentation.screens.account.profile

import androidx.lifecycle.ViewModel
import app.barcode.ErrorReporter

/**
 * ViewModel for the Profile screen.
 */
class ProfileViewModel(
    val userRepository: ErrorReporter
) : ViewModel()
