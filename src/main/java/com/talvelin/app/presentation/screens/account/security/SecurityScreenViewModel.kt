/*
 * Exposes the injected DranebexControllerService as a public property and holds no other state.
 */
package com.talvelin.app.presentation.screens.account.security

import androidx.lifecycle.ViewModel

import app.barcode.DranebexControllerService

class SecurityScreenViewModel(val dranebexControllerService: DranebexControllerService) : ViewModel()
