/*
 * Shows one line of text as a list row. KusTextItem holds the text, and its row view writes it
 * into the inflated layout.
 */
package com.dranebex.ui.ui.customviews

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

/**
 * A plain line of text in a list, e.g. the "100+ results" note above search results.
 */
internal data class KusTextItem(val text: String)

internal class KusTextItemView : KusItemView<KusTextItem, RecyclerView.ViewHolder>(KusTextItem::class.java) {
    override val feedItemType: Int
        get() = R.layout.kus_item_text

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.kus_item_text, parent, false)
        ) {}

    /**
     * The layout's root view must itself be a TextView, or this cast throws ClassCastException.
     */
    override fun bindViewHolder(model: KusTextItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder.itemView as TextView).text = model.text
    }

    /**
     * The text is the item's identity, so changed text counts as a new row: the old row is removed
     * and a new one inserted.
     */
    override fun areItemsTheSame(oldItem: KusTextItem, newItem: KusTextItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: KusTextItem, newItem: KusTextItem) = oldItem == newItem
}
