/*
 * Observer that dispatches on kind. Kind 0 sends the waiting text to the chat app bar, kind 1
 * sends availability to the chat input view, and any other kind passes chat settings to the
 * history fragment.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.core.models.KusChatAvailability;
import com.dranebex.core.models.KusResult;
import com.dranebex.ui.databinding.KusAppbarChatBinding;
import com.dranebex.ui.ui.chat.input.KusChatInputView;
import com.dranebex.ui.ui.chathistory.KusChatHistoryFragment;

public final class KusChatStatusObserver implements Observer {
    public final Object target;
    public final int kind;

    public KusChatStatusObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each branch casts both the target and the value. Kind 0 expects a KusAppbarChatBinding
        // and a String, kind 1 a KusChatInputView and a KusChatAvailability, and the rest a
        // KusChatHistoryFragment and a KusResult. A mismatch throws ClassCastException when a
        // change is delivered.
        switch (kind) {
            case 0:
                KusChatFragment.setChatWaitingText((KusAppbarChatBinding) this.target, (String) obj);
                return;
            case 1:
                KusChatInputView.onChatAvailabilityChanged((KusChatInputView) this.target, (KusChatAvailability) obj);
                return;
            default:
                KusChatHistoryFragment.onChatSettingsChanged((KusChatHistoryFragment) this.target, (KusResult) obj);
                return;
        }
    }
}
