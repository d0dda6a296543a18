/*
 * Draws one clickable 56 dp row for a place, with a 24 dp icon on the left and a column holding
 * the place name above its formatted address. The caller supplies the icon and the click action. A
 * click anywhere in the row calls onClick, and the row keeps no state of its own.
 */
package app.location.current

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.talvelin.app.presentation.models.location.PPlace

@Composable
internal fun PlaceRow(
    modifier: Modifier = Modifier,
    place: PPlace,
    icon: Painter,
    onClick: () -> Unit
) {
    // The caller's modifier is applied ahead of the fixed 56 dp height and the click handler, so
    // any padding it adds sits outside both.
    Row(
        modifier
            .height(56.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.height(24.dp)
        )
        Column(
            modifier = Modifier
                .padding(start = 18.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = place.name,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleSmall,
            )

            Text(
                text = place.formattedAddress,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
