/*
 * Observer that routes Boolean changes to the chat app bar binding or to the chat input view, and
 * anything else to a ux.l_2 target. The route depends on the kind it was built with.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.databinding.KusAppbarChatBinding;
import com.dranebex.ui.ui.chat.input.KusChatInputView;
import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

public final class KusChatEnabledObserver implements Observer {
    public final Object target;
    public final int kind;

    public KusChatEnabledObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 needs a KusAppbarChatBinding target, and kind 1 a KusChatInputView. Both cast the
        // value to Boolean, so a non-Boolean value throws ClassCastException. The default branch
        // passes the value through unchanged.
        switch (kind) {
            case 0:
                KusChatFragment.setChatWaitingVisible((KusAppbarChatBinding) this.target, (Boolean) obj);
                return;
            case 1:
                KusChatInputView.onSendButtonDisabledChanged((KusChatInputView) this.target, (Boolean) obj);
                return;
            default:
                KusLiveDataExtensionsKt.emitFifth((ux.l_2) this.target, obj);
                return;
        }
    }
}
