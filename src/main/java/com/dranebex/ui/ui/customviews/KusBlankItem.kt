/*
 * Lets a list hold blank spacer rows. KusBlankItem carries no data, and its row view inflates an
 * empty layout and binds nothing.
 */
package com.dranebex.ui.ui.customviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

/**
 * Empty space at the ends of a list; all blanks are alike.
 */
class KusBlankItem {
    /**
     * Every blank equals every other, and the constant hash below keeps hashCode consistent with
     * that.
     */
    override fun equals(other: Any?) = other is KusBlankItem

    override fun hashCode() = 0
}

internal class KusBlankItemView : KusItemView<KusBlankItem, RecyclerView.ViewHolder>(KusBlankItem::class.java) {
    override val feedItemType: Int
        get() = R.layout.kus_item_blank

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.kus_item_blank, parent, false)
        ) {}

    override fun bindViewHolder(model: KusBlankItem, viewHolder: RecyclerView.ViewHolder) = Unit

    /**
     * Any two blanks count as the same item with the same contents, so an update never redraws a
     * blank.
     */
    override fun areItemsTheSame(oldItem: KusBlankItem, newItem: KusBlankItem) = true

    override fun areContentsTheSame(oldItem: KusBlankItem, newItem: KusBlankItem) = true
}
