/*
 * Holds one action and its quick reply listener so that a click on the bound view hands both, with
 * the view, to a static handler in the action item view holder.
 */
package com.dranebex.ui.ui.chat.itemview;

import android.view.View;

import com.dranebex.core.models.chat.KusKObjectAction;
import com.dranebex.ui.model.QuickReplyClickListener;

public final class QuickReplyItemClickListener implements View.OnClickListener {
    public final QuickReplyClickListener listener;
    public final KusKObjectAction action;

    public QuickReplyItemClickListener(KusKObjectAction action, QuickReplyClickListener listener) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        KusKObjectActionItemViewHolder.onActionClicked(listener, action, view);
    }
}
