/*
 * Renders a string as a Material 3 Text, forwarding the caller's modifier.
 */
package afterpay.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AfterpayText(
    text: String,
    modifier: Modifier = Modifier
) {
    // The style and color are read from the current MaterialTheme, so they follow the surrounding
    // theme.
    Text(
        text = text,
        style = MaterialTheme.typography.d,
        color = MaterialTheme.colorScheme.g(),
        modifier = modifier
    )
}
