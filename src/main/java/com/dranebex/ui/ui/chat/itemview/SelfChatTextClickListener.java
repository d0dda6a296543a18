/*
 * Captures a text and a message item listener so that each click forwards both, with the view, to
 * a static handler.
 */
package com.dranebex.ui.ui.chat.itemview;

import android.view.View;

import com.dranebex.ui.model.ChatMessageItemListener;

public final class SelfChatTextClickListener implements View.OnClickListener {
    public final ChatMessageItemListener listener;
    public final String text;

    public SelfChatTextClickListener(String text, ChatMessageItemListener listener) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        KusSelfChatMessageItemViewHolder.onTextClicked(listener, text, view);
    }
}
