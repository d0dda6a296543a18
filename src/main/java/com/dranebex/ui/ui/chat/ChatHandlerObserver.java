/*
 * Relays each observed value to the stored callback, through KusChatViewModel when the code is 0
 * and through KusChatHistoryFragment for any other code.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.ui.chathistory.KusChatHistoryFragment;

// Forwards observed values to the handler selected by type.
public final class ChatHandlerObserver implements Observer {
    public final int type;
    /**
     * Typed as a ValueCallback, so unlike the other observers here neither branch casts the stored
     * target.
     */
    public final callbacks.ValueCallback callback;

    public ChatHandlerObserver(int type, callbacks.ValueCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        callbacks.ValueCallback callback = this.callback;
        switch (type) {
            case 0:
                KusChatViewModel.relayToCallback(callback, value);
                return;
            default:
                KusChatHistoryFragment.dispatchToCallback(callback, value);
                return;
        }
    }
}
