/*
 * Observer that dispatches on kind: a String goes to the chat fragment's offline image loader, a
 * Boolean to the history binding's no-network visibility, and any other value to emitTwelfth.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.ui.databinding.KusFragmentChatHistoryBinding;
import com.dranebex.ui.ui.chathistory.KusChatHistoryFragment;
import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

public final class KusChatStringObserver implements Observer {
    public final Object target;
    public final int kind;

    public KusChatStringObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value type depends on the branch. Kind 0 casts it to String and kind 1 to Boolean,
        // so an observer built with the wrong kind fails on its first change.
        switch (kind) {
            case 0:
                KusChatFragment.loadOfflineImage((KusChatFragment) this.target, (String) obj);
                return;
            case 1:
                KusChatHistoryFragment.setNoNetworkVisibility((KusFragmentChatHistoryBinding) this.target, (Boolean) obj);
                return;
            default:
                KusLiveDataExtensionsKt.emitTwelfth((ux.l_2) this.target, obj);
                return;
        }
    }
}
