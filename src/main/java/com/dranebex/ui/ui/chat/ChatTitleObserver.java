/*
 * Sends each observed value to a ValueCallback through KusChatViewModel when the code is 0, or as
 * a String to a chat history fragment for any other code.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.ui.chathistory.KusChatHistoryFragment;

// Forwards observed values to the handler selected by type.
public final class ChatTitleObserver implements Observer {
    public final int type;
    public final Object target;

    public ChatTitleObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // The code is final, so one instance always takes the same branch.
        switch (type) {
            case 0:
                KusChatViewModel.deliverToCallback((callbacks.ValueCallback) target, value);
                return;
            default:
                KusChatHistoryFragment.onTextUpdated((KusChatHistoryFragment) target, (String) value);
                return;
        }
    }
}
