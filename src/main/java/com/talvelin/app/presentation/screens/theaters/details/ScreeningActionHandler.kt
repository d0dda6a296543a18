package com.talvelin.app.presentation.screens.theaters.details

import com.talvelin.app.presentation.models.PMovieDetails
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheaterInfo
import com.talvelin.app.presentation.models.PTicketType
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

/**
 * Handles the user's tap on a specific screening slot.
 *
 * Routes to the appropriate action based on the ticket type and the overall membership/sub state.
 */
class ScreeningActionHandler(private val viewModel: TheaterDetailViewModel) :
  (Triple<PTheaterInfo?, PScreening?, PShowTime?>, PMovieDetails) -> Unit {

  override fun invoke(screening: Triple<PTheaterInfo?, PScreening?, PShowTime?>, details: PMovieDetails) {
    // The E_TICKET check below reads screeningSelected back from viewModel.state, so this write
    // must happen before the branching.
    viewModel.mutableState.value =
      viewModel.state.copy(screeningSelected = screening, movieDetailsSelected = details)

    when (screening.third?.ticketType) {
      PTicketType.E_TICKET -> {
        // A null or true isGeoRestricted leads to showLocationDisabled. Only an explicit false
        // reaches onGeoRestricted.
        if (viewModel.state.screeningSelected?.first?.isGeoRestricted == null ||
          viewModel.state.screeningSelected?.first?.isGeoRestricted == true
        ) {
          // Both branches make the same call. The inner null check does not change the outcome.
          if (viewModel.state.screeningSelected?.first?.isGeoRestricted != null) {
            viewModel.showLocationDisabled()
          } else {
            viewModel.showLocationDisabled()
          }
          return
        }
        viewModel.onGeoRestricted()
      }

      // TAP_IN routes to onActiveCheckIn and TAP_IN_ONLY to onActiveCheckInOverview. Any other or
      // null ticket type does nothing.
      PTicketType.TAP_IN -> handleMembership(viewModel, hasActive = false)
      PTicketType.TAP_IN_ONLY -> handleMembership(viewModel, hasActive = true)
      else -> {}
    }
  }

  /**
   * Checks the user and subscription status and either proceeds with the check-in or routes to
   * the matching status handler.
   *
   * @param hasActive `true` → [TheaterDetailViewModel.onActiveCheckInOverview]; `false` →
   *   [TheaterDetailViewModel.onActiveCheckIn].
   */
  private fun handleMembership(viewModel: TheaterDetailViewModel, hasActive: Boolean) {
    // Not in a valid state — general not-active handler.
    if (
      viewModel.state.userStatus != "PENDING_ACTIVATION" &&
      (viewModel.state.subscriptionStatus != "ACTIVE" &&
        viewModel.state.subscriptionStatus != "TRIALING") &&
      viewModel.state.subscriptionStatus != "INCOMPLETE"
    ) {
      // Example: user "ACTIVE" with subscription "CANCELED" ends here. Subscription "INCOMPLETE"
      // always passes this guard.
      viewModel.onNotActive()
      return
    }

    when {
      // Active or pending user with an active or trialing subscription.
      (viewModel.state.userStatus == "ACTIVE" ||
        viewModel.state.userStatus == "PENDING_ACTIVATION") &&
        (viewModel.state.subscriptionStatus == "ACTIVE" ||
          viewModel.state.subscriptionStatus == "TRIALING") -> {
        // This branch is checked first, so a "PENDING_ACTIVATION" user with an "ACTIVE"
        // subscription checks in rather than reaching onPendingActivation.
        if (hasActive) {
          viewModel.onActiveCheckInOverview()
        } else {
          viewModel.onActiveCheckIn()
        }
      }

      // Pending activation specifically.
      viewModel.state.userStatus == "PENDING_ACTIVATION" -> viewModel.onPendingActivation()

      // Payment issue.
      viewModel.state.userStatus == "PAST_DUE" -> viewModel.onPastDue()
    }
  }
}
