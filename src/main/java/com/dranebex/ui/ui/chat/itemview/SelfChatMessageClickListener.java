/*
 * Holds one self chat message with its item listener, and on each click passes both plus the
 * clicked view to a static handler in the self message view holder.
 */
package com.dranebex.ui.ui.chat.itemview;

import android.view.View;

import com.dranebex.ui.model.ChatMessageItemListener;
import com.dranebex.ui.model.KusUIChatMessage;

public final class SelfChatMessageClickListener implements View.OnClickListener {
    public final ChatMessageItemListener listener;
    public final KusUIChatMessage.SelfChatMessage message;

    public SelfChatMessageClickListener(KusUIChatMessage.SelfChatMessage message, ChatMessageItemListener listener) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        KusSelfChatMessageItemViewHolder.onMessageClicked(listener, message, view);
    }
}
