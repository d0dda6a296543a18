/*
 * Forwards each observed value to a chat input view as a KusResult when the code is 0, or uncast
 * to a ValueCallback through KusChatHistoryViewModel for any other code.
 */
package com.dranebex.ui.ui.chat.input;

import androidx.lifecycle.Observer;

import com.dranebex.core.models.KusResult;
import com.dranebex.ui.ui.chathistory.KusChatHistoryViewModel;

import callbacks.ValueCallback;

// Forwards observed values to the handler selected by type.
public final class ChatInputObserver implements Observer {
    public final int type;
    public final Object target;

    public ChatInputObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // Casting happens on each change, so a wrong target type surfaces only when the first
        // value arrives, not when the observer is created.
        switch (type) {
            case 0:
                KusChatInputView.onResultChanged((KusChatInputView) target, (KusResult) value);
                return;
            default:
                KusChatHistoryViewModel.dispatchToCallback((ValueCallback) target, value);
                return;
        }
    }
}
