/*
 * Shows the theater info card at the top of the details list, but only once both the theater and
 * the e-ticket value of its info are loaded.
 */
package com.talvelin.app.presentation.screens.theaters.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailUIState
import com.talvelin.app.presentation.screens.theaters.details.TheaterInfoCard

/** Theater info card showing e-ticket details. */
@Composable
fun LazyItemScope.ETicketInfoItem(state: TheaterDetailUIState) {
  val info = state.theaterInfo
  // If either is null, nothing is emitted and the item stays empty; a missing distance is shown as
  // 0.0.
  if (state.theater != null && info?.eTicket != null) {
    TheaterInfoCard(
      modifier = Modifier.fillMaxWidth(),
      showTicketType = info.eTicket,
      theater = state.theater,
      distance = state.distance ?: 0.0,
    )
  }
}
