/*
 * Plugs header rows into the list adapter's KusItemView scheme. It uses the header layout id as
 * the view type, builds holders through KusHeaderItemViewHolder.from and hands each model to the
 * holder's bind. The diff callbacks treat two headers with equal text as the same row.
 */
package com.dranebex.ui.ui.customviews

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

class KusHeaderItemView :
  KusItemView<KusHeaderItem, KusHeaderItemViewHolder>(KusHeaderItem::class.java) {
  override val feedItemType: Int
    get() = R.layout.kus_item_header

  override fun createViewHolder(parent: ViewGroup): KusHeaderItemViewHolder {
    return KusHeaderItemViewHolder.from(parent)
  }

  override fun areItemsTheSame(oldItem: KusHeaderItem, newItem: KusHeaderItem): Boolean {
    return oldItem.text == newItem.text
  }

  /**
   * Data-class equality compares only text, so this gives the same answer as areItemsTheSame.
   */
  override fun areContentsTheSame(oldItem: KusHeaderItem, newItem: KusHeaderItem): Boolean {
    return oldItem == newItem
  }

  override fun bindViewHolder(model: KusHeaderItem, viewHolder: KusHeaderItemViewHolder) {
    viewHolder.bind(model)
  }
}
