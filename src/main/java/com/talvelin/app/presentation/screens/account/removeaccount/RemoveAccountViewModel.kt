/*
 * Holds the account repository as a public property and declares no behavior.
 */
package com.talvelin.app.presentation.screens.account.removeaccount

import androidx.lifecycle.ViewModel
import app.barcode.ErrorReporter

class RemoveAccountViewModel(
    val accountRepository: ErrorReporter,
) : ViewModel()
