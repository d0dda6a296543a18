/*
 * Forwards each observed value uncast to a ValueCallback when the code is 0, or as a Boolean to a
 * knowledge base subcategory fragment for any other code.
 */
package com.dranebex.ui.ui.chathistory;

import androidx.lifecycle.Observer;

import com.dranebex.ui.ui.kb.subcategory.KusKbSubCategoryFragment;

import callbacks.ValueCallback;

// Forwards observed values to the handler selected by type.
public final class ChatHistoryEnabledObserver implements Observer {
    public final int type;
    public final Object target;

    public ChatHistoryEnabledObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // The target is cast per branch, so one field serves both a callback and a fragment.
        switch (type) {
            case 0:
                KusChatHistoryViewModel.relayToCallback((ValueCallback) target, value);
                return;
            default:
                KusKbSubCategoryFragment.onFlagChanged((KusKbSubCategoryFragment) target, (Boolean) value);
                return;
        }
    }
}
