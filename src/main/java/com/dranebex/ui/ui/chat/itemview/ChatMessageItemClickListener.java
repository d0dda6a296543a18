/*
 * Turns a click into a static call carrying a stored listener and a stored item, choosing by the
 * construction code between a self chat message and a conversation entry.
 */
package com.dranebex.ui.ui.chat.itemview;

import android.view.View;

import com.dranebex.ui.model.ChatMessageItemListener;
import com.dranebex.ui.model.KusUIChatMessage;
import com.dranebex.ui.model.KusUIConversation;
import com.dranebex.ui.ui.chathistory.KusConversationItemViewHolder;

// Forwards clicks to the handler selected by type.
public final class ChatMessageItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Target and argument must form the pair the code selects; nothing checks this until a click
     * casts them.
     */
    public ChatMessageItemClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        // Code 0 takes the message path; every other value takes the conversation path.
        switch (type) {
            case 0:
                KusSelfChatMessageItemViewHolder.onMessageItemClicked((ChatMessageItemListener) target,
                        (KusUIChatMessage.SelfChatMessage) argument, view);
                return;
            default:
                KusConversationItemViewHolder.onConversationClicked(
                        (KusConversationItemViewHolder.ConversationItemListener) target,
                        (KusUIConversation) argument, view);
                return;
        }
    }
}
