/*
 * Item views for the chat list, each bound to one model class: the customer's and others' bubbles,
 * conversation events, ended, deleted and merged notices, the agent typing row, the rating survey,
 * quick replies and knowledge-base articles. All of them share KusTextItemView, which inflates a
 * given layout and binds a single text view, so each subclass only fills that text and sets its
 * taps. Taps go out through listener interfaces, including the three declared here for opening an
 * article, a merged conversation or a new conversation. Message bubbles match items by id, and
 * every other row compares whole models.
 */
package com.dranebex.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.ChatMessageItemListener
import com.dranebex.ui.model.KusQuickReply
import com.dranebex.ui.model.KusUIChatDeletedEvent
import com.dranebex.ui.model.KusUIChatEndedEvent
import com.dranebex.ui.model.KusUIChatMergedEvent
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatMessageState
import com.dranebex.ui.model.KusUIChatSatisfaction
import com.dranebex.ui.model.KusUITypingIndicator
import com.dranebex.ui.model.QuickReplyClickListener
import com.dranebex.ui.model.SatisfactionRatingItemListener
import com.dranebex.ui.model.isAgentTyping

internal interface KbArticleClickListener {
    fun kbArticleClicked(kbArticle: KusKbArticle)
}

internal interface KusOpenMergedConversationClickListener {
    fun openMergedConversation(conversationId: String)
}

internal interface KusOpenNewConversationClickListener {
    fun openNewConversation()
}

/**
 * A row of the chat list that is one text view (layout ids: R.layout.kus_item_*).
 */
internal class KusTextItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Every layout passed to from must contain this id, or requireViewById throws
     * IllegalArgumentException.
     */
    val text: TextView = view.requireViewById<TextView>(R.id.kus_item_text)

    companion object {
        fun from(parent: ViewGroup, layout: Int) =
            KusTextItemViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }
}

/**
 * Item views whose model is compared by equality and shown as one line of text.
 */
internal abstract class KusTextItemView<M : Any>(modelClass: Class<M>, private val layout: Int) :
    KusItemView<M, KusTextItemViewHolder>(modelClass) {
    override val feedItemType: Int
        get() = layout

    override fun createViewHolder(parent: ViewGroup) = KusTextItemViewHolder.from(parent, layout)

    /**
     * Equality also serves as identity, so by default any change makes a row a new item. The
     * message bubbles override this with their ids.
     */
    override fun areItemsTheSame(oldItem: M, newItem: M) = oldItem == newItem

    override fun areContentsTheSame(oldItem: M, newItem: M) = oldItem == newItem
}

internal class KusSelfChatMessageItemView(private val listener: ChatMessageItemListener) :
    KusTextItemView<KusUIChatMessage.SelfChatMessage>(
        KusUIChatMessage.SelfChatMessage::class.java, R.layout.kus_item_self_chat_message
    ) {
    /**
     * The same id means the same bubble, so a changed state binds the existing row again instead
     * of replacing it.
     */
    override fun areItemsTheSame(
        oldItem: KusUIChatMessage.SelfChatMessage,
        newItem: KusUIChatMessage.SelfChatMessage
    ) = oldItem.id == newItem.id

    override fun bindViewHolder(model: KusUIChatMessage.SelfChatMessage, viewHolder: KusTextItemViewHolder) {
        // The text falls back from the message to the attachment name and then to the image URL,
        // e.g. an image-only message shows its URL.
        viewHolder.text.text = model.message ?: model.attachment?.name ?: model.imageUrl
        viewHolder.text.setOnLongClickListener {
            listener.onTextLongClicked(model.message)
            // Returning true consumes the long press, so no click follows it.
            true
        }
        // A failed send is retried by a tap; an attachment or image opens
        viewHolder.text.setOnClickListener {
            when {
                // FAILED is checked first, so a failed image or attachment is retried rather than
                // opened. A sent text message ignores taps.
                model.state == KusUIChatMessageState.FAILED -> listener.onRetryClicked(model)
                model.imageUrl != null -> listener.onImageClicked(model.imageUrl)
                model.attachment != null -> listener.onAttachmentClicked(model)
            }
        }
        viewHolder.text.alpha = if (model.state == KusUIChatMessageState.FAILED) 0.5f else 1f
    }
}

internal class KusOtherChatMessageItemView(
    private val listener: ChatMessageItemListener,
    @Suppress("unused") private val lifecycleOwner: LifecycleOwner
) : KusTextItemView<KusUIChatMessage.OtherChatMessage>(
    KusUIChatMessage.OtherChatMessage::class.java, R.layout.kus_item_other_chat_message
) {
    override fun areItemsTheSame(
        oldItem: KusUIChatMessage.OtherChatMessage,
        newItem: KusUIChatMessage.OtherChatMessage
    ) = oldItem.id == newItem.id

    override fun bindViewHolder(model: KusUIChatMessage.OtherChatMessage, viewHolder: KusTextItemViewHolder) {
        viewHolder.text.text = model.message ?: model.attachment?.name ?: model.imageUrl
        viewHolder.text.setOnLongClickListener {
            listener.onTextLongClicked(model.message)
            true
        }
        viewHolder.text.setOnClickListener {
            when {
                // An image is checked before an attachment, and a plain text bubble from another
                // speaker ignores taps.
                model.imageUrl != null -> listener.onImageClicked(model.imageUrl)
                model.attachment != null -> listener.onAttachmentClicked(model)
            }
        }
    }
}

/**
 * Conversation events (e.g. an agent joined) shown as centered text.
 */
internal class KusChatEventItemView :
    KusTextItemView<KusUIChatMessage.KusChatEvent>(
        KusUIChatMessage.KusChatEvent::class.java, R.layout.kus_item_chat_event
    ) {
    override fun bindViewHolder(model: KusUIChatMessage.KusChatEvent, viewHolder: KusTextItemViewHolder) {
        // Only the event's message is shown, and the row has no tap handling.
        viewHolder.text.text = model.message
    }
}

internal class KusChatEndedItemView :
    KusTextItemView<KusUIChatEndedEvent>(KusUIChatEndedEvent::class.java, R.layout.kus_item_chat_ended) {
    override fun bindViewHolder(model: KusUIChatEndedEvent, viewHolder: KusTextItemViewHolder) {
        // The model's contents are not shown, so every ended notice reads the same.
        viewHolder.text.setText(R.string.kus_conversation_ended)
    }
}

internal class KusChatDeletedItemView(private val listener: KusOpenNewConversationClickListener) :
    KusTextItemView<KusUIChatDeletedEvent>(KusUIChatDeletedEvent::class.java, R.layout.kus_item_chat_deleted) {
    override fun bindViewHolder(model: KusUIChatDeletedEvent, viewHolder: KusTextItemViewHolder) {
        viewHolder.text.setText(R.string.kus_conversation_deleted)
        viewHolder.text.setOnClickListener { listener.openNewConversation() }
    }
}

internal class KusChatMergedItemView(private val listener: KusOpenMergedConversationClickListener) :
    KusTextItemView<KusUIChatMergedEvent>(KusUIChatMergedEvent::class.java, R.layout.kus_item_chat_merged) {
    override fun bindViewHolder(model: KusUIChatMergedEvent, viewHolder: KusTextItemViewHolder) {
        viewHolder.text.setText(R.string.kus_conversation_merged)
        // With no mergedTo id the tap does nothing.
        viewHolder.text.setOnClickListener { model.mergedTo?.let { listener.openMergedConversation(it) } }
    }
}

internal class KusTypingIndicatorItemView :
    KusTextItemView<KusUITypingIndicator>(KusUITypingIndicator::class.java, R.layout.kus_item_typing_indicator) {
    override fun bindViewHolder(model: KusUITypingIndicator, viewHolder: KusTextItemViewHolder) {
        // The row stays in the list and is only hidden while no agent is typing.
        viewHolder.text.visibility = if (model.isAgentTyping()) View.VISIBLE else View.GONE
        viewHolder.text.setText(R.string.kus_agent_typing)
    }
}

/**
 * The rating survey: a tap on the text rates with the top score; the sheet asks the rest.
 */
internal class KusChatSatisfactionItemView(private val listener: SatisfactionRatingItemListener) :
    KusTextItemView<KusUIChatSatisfaction>(KusUIChatSatisfaction::class.java, R.layout.kus_item_chat_satisfaction) {
    override fun bindViewHolder(model: KusUIChatSatisfaction, viewHolder: KusTextItemViewHolder) {
        // Uses the survey's own prompt, or the default rate-conversation string when there is
        // none.
        viewHolder.text.text = model.ratingPrompt
            ?: viewHolder.itemView.context.getString(R.string.kus_rate_conversation)
        viewHolder.text.setOnClickListener {
            // Before a rating exists, the tap asks for one on the survey's scale. After it, the
            // tap reopens the feedback with true.
            if (model.rating == null) {
                listener.onRatingClicked(model.scale, model)
            } else {
                listener.changeFeedbackClicked(model, true)
            }
        }
    }
}

/**
 * Quick-reply buttons, one text line per action; a tap sends the first one not yet sent.
 */
internal class KusQuickReplyItemView(private val listener: QuickReplyClickListener) :
    KusTextItemView<KusQuickReply>(KusQuickReply::class.java, R.layout.kus_item_quick_reply) {
    override fun bindViewHolder(model: KusQuickReply, viewHolder: KusTextItemViewHolder) {
        // Null actions give an empty row whose tap does nothing.
        val actions = model.actions.orEmpty()
        viewHolder.text.text = actions.joinToString("\n") { it.displayText }
        viewHolder.text.setOnClickListener {
            // The row is a single text view, so any tap on it sends the first action in the list.
            actions.firstOrNull()?.let { listener.chipSelected(it) }
        }
    }
}

internal class KusKbArticleChatMessageItemView(private val listener: KbArticleClickListener) :
    KusTextItemView<KusKbArticle>(KusKbArticle::class.java, R.layout.kus_item_kb_article_chat_message) {
    override fun bindViewHolder(model: KusKbArticle, viewHolder: KusTextItemViewHolder) {
        viewHolder.text.text = model.title
        // The tap hands over the whole core article model, not a UI model.
        viewHolder.text.setOnClickListener { listener.kbArticleClicked(model) }
    }
}
