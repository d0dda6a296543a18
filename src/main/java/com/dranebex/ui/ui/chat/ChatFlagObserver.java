/*
 * Routes each observed value to one of two static handlers chosen by the construction code,
 * casting the stored target to the type that handler takes.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.ui.chat.mll.KusMLLBottomSheet;

// Forwards observed values to the handler selected by type.
public final class ChatFlagObserver implements Observer {
    public final int type;
    public final Object target;

    public ChatFlagObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // Only 0 selects the ValueCallback path; every other code treats target as a
        // KusMLLBottomSheet and value as a Boolean, and a null value passes that cast unchanged.
        switch (type) {
            case 0:
                KusChatViewModel.dispatchToCallback((callbacks.ValueCallback) target, value);
                return;
            default:
                KusMLLBottomSheet.onFlagChanged((KusMLLBottomSheet) target, (Boolean) value);
                return;
        }
    }
}
