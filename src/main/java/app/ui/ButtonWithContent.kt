/*
 * Draws a full-width outlined button whose body is either a loading spinner or an optional icon
 * followed by a text label. The caller's modifier is applied first, then width filling and rounded
 * clipping are added to it. The background is transparent, so the purple translucent border and
 * the content are what show. The label color comes from the caller and not from the button's
 * content color.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.talvelin.app.R

@Composable
internal fun ButtonWithContent(
  onClick: () -> Unit,
  modifier: Modifier,
  contentPadding: PaddingValues,
  loading: Boolean,
  icon: Painter?,
  label: String,
  color: Color,
) {
  // The clip and the button shape use the same size_3 radius, so the ripple and the border follow
  // the same rounded corners.
  Button(
    onClick = onClick,
    modifier = modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(dimensionResource(R.dimen.size_3))),
    elevation = null,
    shape = RoundedCornerShape(dimensionResource(R.dimen.size_3)),
    border = BorderStroke(2.dp, ThemeColors.PurplePrimaryAlpha(MaterialTheme.colors)),
    colors = ButtonDefaults.buttonColors(
      backgroundColor = Color.Transparent,
      contentColor = MaterialTheme.colors.onPrimary,
    ),
    contentPadding = contentPadding
  ) {
    // Conditionally display progress spinner if required
    if (loading) {
      // While loading, this white spinner replaces the icon and the label, so the button shows no
      // text until loading is false.
      CircularProgressIndicator(
        modifier = Modifier.size(30.dp),
        color = Color.White,
        strokeWidth = 2.dp,
      )
    } else {
      // A null icon gives a label-only button with no extra padding before the text.
      icon?.let {
        // Color.Unspecified leaves the painter's own colors untouched instead of tinting it with
        // the content color.
        Icon(
          painter = it,
          contentDescription = "icon_button",
          modifier = Modifier
            .padding(end = 8.dp)
            .size(24.dp),
          tint = Color.Unspecified,
        )
      }
      // The explicit color overrides the onPrimary content color set on the button.
      Text(
        text = label,
        style = MaterialTheme.typography.button,
        color = color,
      )
    }
  }
}
