/*
 * Holds the given error reporter as a property; declares no behavior.
 */
package com.talvelin.app.presentation.screens.payment

import androidx.lifecycle.ViewModel
import app.barcode.ErrorReporter

class PaymentViewModel(
    val repository: ErrorReporter,
) : ViewModel() {

}
