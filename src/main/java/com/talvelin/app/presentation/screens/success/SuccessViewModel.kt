/*
 * A view model that only holds an ErrorReporter and adds no behaviour.
 */
package com.talvelin.app.presentation.screens.success

import androidx.lifecycle.ViewModel
import app.barcode.ErrorReporter

class SuccessViewModel(
    val repository: ErrorReporter,
) : ViewModel()
