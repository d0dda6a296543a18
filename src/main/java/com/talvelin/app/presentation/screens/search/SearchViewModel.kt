package com.talvelin.app.presentation.screens.search

import androidx.lifecycle.ViewModel
import app.barcode.ErrorReporter

/**
 * Holds only the injected reporter and exposes no state or actions.
 */
class SearchViewModel(
    val repository: ErrorReporter,
) : ViewModel()
