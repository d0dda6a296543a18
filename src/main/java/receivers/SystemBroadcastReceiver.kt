/*
 * Registers a BroadcastReceiver for one action when the composable enters composition and
 * unregisters it when it leaves.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Listens for a system broadcast while the caller is composed; each broadcast reaches the latest
 * onSystemEvent.
 */
@Composable
fun SystemBroadcastReceiver(systemAction: String, onSystemEvent: (Intent?) -> Unit) {
    val context = LocalContext.current
    // Keeping the latest callback this way lets a new lambda take effect without registering the
    // receiver again.
    val currentOnSystemEvent by rememberUpdatedState(onSystemEvent)
    // A change of context or action disposes the old receiver and registers a new one for the new
    // filter.
    DisposableEffect(context, systemAction) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                currentOnSystemEvent(intent)
            }
        }
        // System broadcasts come from outside the app, so the receiver is exported.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(systemAction), ContextCompat.RECEIVER_EXPORTED)
        // Unregistering on dispose keeps the receiver from outliving the composable and from
        // holding on to the context.
        onDispose { context.unregisterReceiver(receiver) }
    }
}
