/*
 * Lets the view model serve as an (ErrorState?) -> Unit callback; each call, null included, goes
 * straight to setError.
 */
package com.talvelin.app.presentation.screens.theaters.details

import app.location.error.ErrorState
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

/** Forwards error-state updates to the ViewModel. */
class ErrorStateFunction(private val viewModel: TheaterDetailViewModel) :
  (ErrorState?) -> Unit {
  override fun invoke(errorState: ErrorState?) {
    viewModel.setError(errorState)
  }
}
