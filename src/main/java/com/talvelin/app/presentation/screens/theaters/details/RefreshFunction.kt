package com.talvelin.app.presentation.screens.theaters.details

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

/** Triggers a data refresh on the ViewModel. */
class RefreshFunction(private val viewModel: TheaterDetailViewModel) : () -> Unit {
  /**
   * Implementing () -> Unit lets this object be passed directly wherever a plain refresh callback
   * is expected.
   */
  override fun invoke() {
    viewModel.retryLocationAndScreenings()
  }
}
