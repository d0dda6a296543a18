/*
 * Draws the sign-in header: the poster list from the state spans the full width, and the logo is
 * stacked over its top edge.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.MovieList
import com.talvelin.app.R

@Composable
fun SignInLogoItemContent(state: SignInUIState) {
  Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
    MovieList(state.posters)

    // Declared after MovieList inside the Box, so it is drawn on top of the posters, 40 dp down
    // from the top and with 24 dp below it.
    Image(
      painter = painterResource(R.drawable.logo),
      contentDescription = "",
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 24.dp),
    )
  }
}
