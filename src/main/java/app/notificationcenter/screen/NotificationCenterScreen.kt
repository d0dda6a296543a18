/*
 * Composes the notification center by embedding the inflated layout, forwarding start and stop
 * callbacks, and tagging the page on each resume. Card clicks place a URI in the view model; when
 * that URI has a host, it is handed to the navigation callback once and then cleared.
 */
package app.notificationcenter.screen

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.effects.LifecycleEffect
import app.ui.LifecycleEventEffect
import com.bravemex.core.SDK
import com.talvelin.app.presentation.screens.notificationcenter.NotificationCenterViewModel

@Composable
internal fun NotificationCenterScreen(
    viewModel: NotificationCenterViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues(0.dp),
    onDeepLinkClicked: (Uri) -> Unit,
    onStart: () -> Unit,
    onStop: () -> Unit
) {
    val deepLinkUri by viewModel.deepLinkUri.collectAsState()

    LifecycleEffect(
        onStart = onStart,
        onStop = onStop
    )

    LaunchedEffect(deepLinkUri) {
        if (!deepLinkUri.host.isNullOrEmpty()) {
            onDeepLinkClicked(deepLinkUri)
            // Clearing lets a later click on the same URI change the state and relaunch this
            // effect.
            viewModel.deepLinkUri.value = Uri.EMPTY
        }
    }

    NotificationCenterContent(
        innerPadding = innerPadding,
    )

    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Tagging errors are logged and swallowed so the screen keeps running after a resume.
            try {
                SDK.tagPage("Notifications")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
        }
    }
}

@Composable
fun NotificationCenterContent(innerPadding: PaddingValues) {
    AndroidViewBinding(
        factory = BindingInflater,
        modifier = Modifier.padding(innerPadding)
    )
}
