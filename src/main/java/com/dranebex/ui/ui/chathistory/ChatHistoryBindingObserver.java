/*
 * Sends each observed value either as a Boolean, together with the fragment binding, to a chat
 * history handler, or uncast to a ValueCallback through the live data extensions, by construction
 * code.
 */
package com.dranebex.ui.ui.chathistory;

import androidx.lifecycle.Observer;

import com.dranebex.ui.databinding.KusFragmentChatHistoryBinding;
import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

import callbacks.ValueCallback;

// Forwards observed values to the handler selected by type.
public final class ChatHistoryBindingObserver implements Observer {
    public final int type;
    public final Object target;

    public ChatHistoryBindingObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // Only code 0 uses the binding; a null value passes the Boolean cast and reaches the
        // handler as null.
        switch (type) {
            case 0:
                KusChatHistoryFragment.onBindingFlagChanged((KusFragmentChatHistoryBinding) target, (Boolean) value);
                return;
            default:
                KusLiveDataExtensionsKt.notifyCallback((ValueCallback) target, value);
                return;
        }
    }
}
