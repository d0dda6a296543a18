/*
 * Forwards each observed value either to a ValueCallback through KusChatViewModel or, as a List,
 * to a KusMLLBottomSheet, depending on the code fixed when the observer was built.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.ui.chat.mll.KusMLLBottomSheet;

import java.util.List;

// Forwards observed values to the handler selected by type.
public final class ChatListObserver implements Observer {
    public final int type;
    public final Object target;

    public ChatListObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // Any nonzero code takes the list path, so a value that is not a List throws
        // ClassCastException there.
        switch (type) {
            case 0:
                KusChatViewModel.notifyCallback((callbacks.ValueCallback) target, value);
                return;
            default:
                KusMLLBottomSheet.onListChanged((KusMLLBottomSheet) target, (List) value);
                return;
        }
    }
}
