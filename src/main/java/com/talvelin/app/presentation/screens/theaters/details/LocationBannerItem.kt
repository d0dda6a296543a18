/*
 * Draws a full-width translucent banner with centered white text, built with the enclosing Box's
 * bottom-center alignment, and chooses its message from the location state it is given.
 */
package com.talvelin.app.presentation.screens.theaters.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailsState as TheaterDetailState

/**
 * Persistent banner displayed when location-based access is unavailable (GPS disabled or
 * permission revoked).
 *
 * The banner is aligned within [boxScope], the Box that encloses the list.
 */
@Composable
fun LazyItemScope.LocationBannerItem(boxScope: BoxScope, locationState: TheaterDetailState) {
  // Modifier.align exists only inside a BoxScope, so the outer Box's scope is entered with
  // with(boxScope) to build it; background comes before padding, so the colour also covers the
  // vertical padding.
  Box(
    modifier =
      with(boxScope) { Modifier.align(Alignment.BottomCenter) }
        .background(ThemeColors.BlueTranslucent)
        .fillMaxWidth()
        .padding(vertical = 8.dp)
  ) {
    // Only LocationDisabledState gets its own message; every other state passed in falls back to
    // the combined no-connection and GPS-permission text.
    val bannerText =
      if (locationState is TheaterDetailState.LocationDisabledState) {
        stringResource(R.string.location_disabled_banner)
      } else {
        stringResource(R.string.no_connection_gps_permissions_banner)
      }
    // Horizontal padding on the text keeps centered lines away from the banner edges.
    Text(
      text = bannerText,
      modifier = Modifier.padding(horizontal = 8.dp),
      color = Color.White,
      textAlign = TextAlign.Center,
    )
  }
}
