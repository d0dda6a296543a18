/*
 * Keeps a receiver for one system broadcast action registered while composed, and registers again
 * when the context or action changes. The handler is read through updated state, so a new lambda
 * takes effect without registering again.
 */
package app.barcode

import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun SystemBroadcastEffect(
    systemAction: String,
    onSystemEvent: (intent: Intent?) -> Unit
) {
    val context = LocalContext.current
    val currentOnSystemEvent = rememberUpdatedState(onSystemEvent)

    DisposableEffect(context, systemAction) {
        val intentFilter = IntentFilter(systemAction)
        val receiver = CallbackReceiver(onSystemEvent = currentOnSystemEvent)
        context.registerReceiver(receiver, intentFilter)

        // Its dispose runs when the keys change or the effect leaves composition.
        ReceiverRegistration(context, receiver)
    }
}
