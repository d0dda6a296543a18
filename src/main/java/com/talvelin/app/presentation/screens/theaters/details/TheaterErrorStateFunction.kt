/*
 * Adapts the view model to a (TheaterDetailsState?) -> Unit callback; each call, null included, is
 * forwarded unchanged to setErrorState.
 */
package com.talvelin.app.presentation.screens.theaters.details

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

/** Forwards theater error-state updates to the ViewModel. */
class TheaterErrorStateFunction(private val viewModel: TheaterDetailViewModel) :
  (TheaterDetailsState?) -> Unit {
  override fun invoke(state: TheaterDetailsState?) {
    viewModel.setErrorState(state)
  }
}
