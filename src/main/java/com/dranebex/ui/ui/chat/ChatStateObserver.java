/*
 * Dispatches each observed value to one of three static handlers by the construction code, which
 * decides both the handler and the types target and value must have.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.ui.chat.mll.KusMLLBottomSheet;
import com.dranebex.ui.ui.kb.subcategory.KusKbSubCategoryViewModel;

// Forwards observed values to the handler selected by type.
public final class ChatStateObserver implements Observer {
    public final int type;
    public final Object target;

    public ChatStateObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // Code 0 expects a KusChatViewModel and a Long, code 1 a KusMLLBottomSheet and a String,
        // and any other code a ValueCallback that gets value uncast.
        switch (type) {
            case 0:
                KusChatViewModel.onLongChanged((KusChatViewModel) target, (Long) value);
                return;
            case 1:
                KusMLLBottomSheet.onTextChanged((KusMLLBottomSheet) target, (String) value);
                return;
            default:
                KusKbSubCategoryViewModel.dispatchToCallback((callbacks.ValueCallback) target, value);
                return;
        }
    }
}
