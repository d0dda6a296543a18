/*
 * Adapts the view model to a (TheaterDetailsState) -> Unit callback; each non-null state is
 * forwarded unchanged to setState.
 */
package com.talvelin.app.presentation.screens.theaters.details

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

/** Forwards theater-status updates to the ViewModel. */
class UpdateStatusFunction(private val viewModel: TheaterDetailViewModel) :
  (TheaterDetailsState) -> Unit {
  override fun invoke(state: TheaterDetailsState) {
    viewModel.setState(state)
  }
}
