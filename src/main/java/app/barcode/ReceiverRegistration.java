/*
 * Compose disposable effect result that unregisters a callback receiver from its context when the
 * effect is disposed.
 */
package app.barcode;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;

public final class ReceiverRegistration implements DisposableEffectResult {
    public final Context context;
    public final CallbackReceiver receiver;

    public ReceiverRegistration(Context context, CallbackReceiver callbackReceiver) {
        this.context = context;
        this.receiver = callbackReceiver;
    }

    @Override
    public final void dispose() {
        // Android throws IllegalArgumentException if this receiver is not registered with this
        // context.
        this.context.unregisterReceiver(this.receiver);
    }
}
