/*
 * Turns a click into a static call carrying a stored listener and item, either a chat satisfaction
 * rating or a knowledge base article, chosen by the construction code.
 */
package com.dranebex.ui.ui.chat.itemview;

import android.view.View;

import com.dranebex.core.models.kb.KusKbArticle;
import com.dranebex.ui.model.KusUIChatSatisfaction;
import com.dranebex.ui.model.SatisfactionRatingItemListener;
import com.dranebex.ui.ui.kb.itemview.KbArticleItemListener;
import com.dranebex.ui.ui.kb.itemview.KusKbArticleItemViewHolder;

// Forwards clicks to the handler selected by type.
public final class ChatSatisfactionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Target must be the listener and argument the item for the path the code picks; both stay
     * fixed for the instance.
     */
    public ChatSatisfactionClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        // Code 0 goes to the satisfaction handler; any other code, for example 1, goes to the
        // article handler.
        switch (type) {
            case 0:
                KusChatSatisfactionItemViewHolder.onSatisfactionClicked((SatisfactionRatingItemListener) target,
                        (KusUIChatSatisfaction) argument, view);
                return;
            default:
                KusKbArticleItemViewHolder.onArticleClicked((KbArticleItemListener) target, (KusKbArticle) argument,
                        view);
                return;
        }
    }
}
