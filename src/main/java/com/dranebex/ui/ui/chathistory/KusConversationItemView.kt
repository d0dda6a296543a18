/*
 * Turns each KusUIConversation into a row of the conversation list. The item view names and
 * inflates the layout, then passes binding and its click listener to the holder. Its two diff
 * checks match rows by id and redraw a row only when the model is no longer equal.
 */
package com.dranebex.ui.ui.chathistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.KusUIConversation

internal class KusConversationItemView(
    private val listener: KusConversationItemViewHolder.ConversationItemListener,
    @Suppress("unused") private val lifecycleOwner: LifecycleOwner,
) : KusItemView<KusUIConversation, KusConversationItemViewHolder>(KusUIConversation::class.java) {
    override val feedItemType: Int
        get() = R.layout.kus_item_conversation

    override fun createViewHolder(parent: ViewGroup) = KusConversationItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.kus_item_conversation, parent, false)
    )

    override fun bindViewHolder(model: KusUIConversation, viewHolder: KusConversationItemViewHolder) =
        viewHolder.bind(model, listener)

    /**
     * The same id means the same row, so an updated conversation is redrawn in place instead of
     * being removed and inserted.
     */
    override fun areItemsTheSame(oldItem: KusUIConversation, newItem: KusUIConversation) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: KusUIConversation, newItem: KusUIConversation) = oldItem == newItem
}

/**
 * Title (or who answered) over the last message; unread ones in bold.
 */
internal class KusConversationItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.requireViewById<TextView>(R.id.kus_item_text)
    private val preview: TextView = view.requireViewById<TextView>(R.id.kus_item_preview)

    fun bind(model: KusUIConversation, listener: ConversationItemListener) {
        // With neither a title nor a user, the title is left empty.
        title.text = model.title ?: model.user?.displayName
        preview.text = model.preview
        // Both branches set a style because a recycled holder may still be bold from an earlier
        // unread row. A single unread message is enough for bold.
        title.setTypeface(null, if (model.unreadCount > 0) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        // Set again on every bind so a tap reports the model now shown, not the one the holder
        // first displayed.
        itemView.setOnClickListener { listener.onClick(model) }
    }

    interface ConversationItemListener {
        fun onClick(conversation: KusUIConversation)
    }
}
