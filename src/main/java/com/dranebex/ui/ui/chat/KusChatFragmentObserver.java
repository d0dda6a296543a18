/*
 * Observer that holds a Fragment and dispatches each change to a static method on KusChatFragment
 * or KusChatHistoryFragment, depending on kind.
 */
package com.dranebex.ui.ui.chat;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.dranebex.ui.ui.chathistory.KusChatHistoryFragment;

public final class KusChatFragmentObserver implements Observer {
    public final Fragment fragment;
    public final int kind;

    /**
     * Unlike the sibling observers, this constructor takes the fragment first and the kind second.
     */
    public KusChatFragmentObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 casts the value to ChatUiData and the fragment to KusChatFragment. Any other kind
        // treats them as a Boolean and a KusChatHistoryFragment.
        switch (kind) {
            case 0:
                KusChatFragment.renderChatData((KusChatFragment) this.fragment, (ChatUiData) obj);
                return;
            default:
                KusChatHistoryFragment.onWatermarkVisibilityChanged((KusChatHistoryFragment) this.fragment, (Boolean) obj);
                return;
        }
    }
}
