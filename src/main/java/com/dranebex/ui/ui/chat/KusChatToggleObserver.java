/*
 * Observer that toggles the chat watermark, toggles the history screen's create-conversation
 * control, or forwards the value to emitFourth, depending on kind.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.databinding.KusFragmentChatHistoryBinding;
import com.dranebex.ui.ui.chathistory.KusChatHistoryFragment;
import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

public final class KusChatToggleObserver implements Observer {
    public final Object target;
    public final int kind;

    public KusChatToggleObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 needs a KusChatFragment target, and kind 1 a KusFragmentChatHistoryBinding. Both
        // cast the value to Boolean. The default branch leaves the value uncast and treats the
        // target as ux.l_2.
        switch (kind) {
            case 0:
                KusChatFragment.setWatermarkVisible((KusChatFragment) this.target, (Boolean) obj);
                return;
            case 1:
                KusChatHistoryFragment.setCreateConversationVisibility((KusFragmentChatHistoryBinding) this.target, (Boolean) obj);
                return;
            default:
                KusLiveDataExtensionsKt.emitFourth((ux.l_2) this.target, obj);
                return;
        }
    }
}
