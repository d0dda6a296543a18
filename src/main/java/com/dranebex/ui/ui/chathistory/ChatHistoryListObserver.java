/*
 * Dispatches each observed value by the construction code: two codes relay it uncast to a
 * ValueCallback through different helpers, and the rest hand it as a List to a chat input view.
 */
package com.dranebex.ui.ui.chathistory;

import androidx.lifecycle.Observer;

import com.dranebex.ui.ui.chat.input.KusChatInputView;
import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

import java.util.List;

import callbacks.ValueCallback;

// Forwards observed values to the handler selected by type.
public final class ChatHistoryListObserver implements Observer {
    public final int type;
    public final Object target;

    public ChatHistoryListObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // Codes 0 and 1 both need a ValueCallback target; any other code, such as 2, needs a
        // KusChatInputView and a List value.
        switch (type) {
            case 0:
                KusChatHistoryViewModel.notifyCallback((ValueCallback) target, value);
                return;
            case 1:
                KusLiveDataExtensionsKt.relayToCallback((ValueCallback) target, value);
                return;
            default:
                KusChatInputView.onListChanged((KusChatInputView) target, (List) value);
                return;
        }
    }
}
