/*
 * Shows a page from the given URL under a top bar whose leading close button calls onDismiss.
 */
package ads.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.LoggedTopBar
import app.ui.CloseIconButton

@Composable
fun WebViewScreen(
    url : String,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        LoggedTopBar(
            leadingIcon = {
                CloseIconButton(onClick = onDismiss)
            }
        )
        // weight(1f) gives the web view all the height the top bar leaves.
        app.webview.WebView(
            url = url,
            modifier = Modifier.fillMaxWidth().weight(1f)
        )
    }
}
