/*
 * Broadcast receiver that passes each received Intent to whatever callback the Compose State holds
 * at that moment.
 */
package app.barcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackReceiver extends BroadcastReceiver {
    public final State<Function1<Intent, Unit>> $callback;

    public CallbackReceiver(State<? extends Function1<? super Intent, Unit>> composeState) {
        this.$callback = (State<Function1<Intent, Unit>>) (State) composeState;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The State is read on every broadcast, so a callback replaced after registration is the
        // one called.
        this.$callback.getValue().invoke(intent);
    }
}
