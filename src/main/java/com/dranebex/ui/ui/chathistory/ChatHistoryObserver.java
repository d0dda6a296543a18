/*
 * Routes each observed value by the construction code: codes 0 and 1 pass it to a ValueCallback
 * through two different helpers, and any other code gives a ScrollButtonState to a chat fragment.
 */
package com.dranebex.ui.ui.chathistory;

import androidx.lifecycle.Observer;

import com.dranebex.ui.ui.chat.KusChatFragment;
import com.dranebex.ui.ui.chat.ScrollButtonState;
import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

import callbacks.ValueCallback;

// Forwards observed values to the handler selected by type.
public final class ChatHistoryObserver implements Observer {
    public final int type;
    public final Object target;

    public ChatHistoryObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // Only the default branch needs a KusChatFragment target; a value there that is not a
        // ScrollButtonState throws ClassCastException, while null passes the cast.
        switch (type) {
            case 0:
                KusChatHistoryFragment.notifyCallback((ValueCallback) target, value);
                return;
            case 1:
                KusLiveDataExtensionsKt.dispatchToCallback((ValueCallback) target, value);
                return;
            default:
                KusChatFragment.onScrollButtonStateChanged((KusChatFragment) target, (ScrollButtonState) value);
                return;
        }
    }
}
