/*
 * Renders one linked-account row as an icon-and-title line, a subtitle line and, when connected, a
 * disconnect link. When isConnected is true and details are present, the title shows the full name
 * through a resource string and the subtitle shows the email. Otherwise the given title and
 * subtitle appear. While disconnected, the title acts as the connect link.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import com.talvelin.domain.model.LinkedAccountDetails
import app.theme.ThemeColors

@Composable
fun LinkedAccountItem(
    icon: Painter,
    isConnected: Boolean = false,
    title: String,
    subtitle: String,
    onConnect: () -> Unit,
    onDisconnect: (String?) -> Unit,
    details: LinkedAccountDetails?,
) {
    // The Box adds 20dp on the left and right, and the Column adds 10dp above and below the row's
    // content.
    Box(modifier = Modifier.padding(horizontal = 20.dp)) {
        Column(modifier = Modifier.padding(top = 10.dp, bottom = 10.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified,
                )
                // Both conditions are needed. A connected row with null details still falls back
                // to the plain title, and the subtitle below does the same.
                val titleText = if (isConnected && details != null) {
                    stringResource(R.string.connected_as, "${details.firstName} ${details.lastName}")
                } else {
                    title
                }
                // Clicks are enabled only when disconnected, so a connected title ignores taps.
                // The white versus accent colour mirrors that state.
                Text(
                    text = titleText,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .testTag("lr-hide")
                        .clickable(enabled = !isConnected) { onConnect() },
                    color = if (isConnected) Color.White else ThemeColors.Accent,
                    style = MaterialTheme.typography.h5,
                )
            }
            // The 40dp start inset equals the 24dp icon plus the title's 16dp start padding, so
            // this line starts directly under the title text.
            Text(
                text = if (isConnected && details != null) details.email else subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp)
                    .testTag("lr-hide"),
                color = ThemeColors.SecondaryText,
                style = MaterialTheme.typography.h6,
            )
            if (isConnected) {
                // onDisconnect receives details?.id, which is null when details are absent, so the
                // callback must accept a null id.
                Text(
                    text = stringResource(R.string.disconnect),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 40.dp, top = 16.dp)
                        .clickable { onDisconnect(details?.id) },
                    color = ThemeColors.Accent,
                    style = MaterialTheme.typography.h5,
                )
            }
        }
    }
}
