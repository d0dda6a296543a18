/*
 * Turns each lifecycle Observer notification into one static call picked by the integer code fixed
 * at construction, casting target and value to whatever that call takes.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.core.models.KusResult;
import com.dranebex.ui.ui.chathistory.KusChatHistoryFragment;
import com.dranebex.ui.ui.kb.articles.KusArticleFragment;

// Forwards observed values to the handler selected by type.
public final class ChatEventObserver implements Observer {
    public final int type;
    public final Object target;

    public ChatEventObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        Object target = this.target;
        // Code 0 relays value uncast to a ValueCallback, 1 needs a String, and any other code, say
        // 2 or -1, needs a KusResult; a mismatched target throws ClassCastException.
        switch (type) {
            case 0:
                KusChatViewModel.passToCallback((callbacks.ValueCallback) target, value);
                return;
            case 1:
                KusChatHistoryFragment.onTextChanged((KusChatHistoryFragment) target, (String) value);
                return;
            default:
                KusArticleFragment.onResultChanged((KusArticleFragment) target, (KusResult) value);
                return;
        }
    }
}
