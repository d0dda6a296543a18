/*
 * Observer that either binds a team user into the chat app bar or hands a chat result to the
 * end-chat bottom sheet, depending on kind.
 */
package com.dranebex.ui.ui.chat;

import androidx.lifecycle.Observer;

import com.dranebex.core.models.KusResult;
import com.dranebex.core.models.chat.KusUser;
import com.dranebex.ui.databinding.KusAppbarChatBinding;
import com.dranebex.ui.ui.chat.end.KusEndChatBottomSheet;

public final class KusChatUserObserver implements Observer {
    public final Object target;
    public final int kind;

    public KusChatUserObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 casts the value to KusUser and the target to KusAppbarChatBinding. Any other kind
        // expects a KusEndChatBottomSheet target and a KusResult value.
        switch (kind) {
            case 0:
                KusChatFragment.bindTeamUser((KusAppbarChatBinding) this.target, (KusUser) obj);
                return;
            default:
                KusEndChatBottomSheet.handleChatResult((KusEndChatBottomSheet) this.target, (KusResult) obj);
                return;
        }
    }
}
