/*
 * Shows the offline banner as a list row. KusOfflineBannerItem is a data-free marker; its row view
 * inflates the banner layout and makes it visible when bound.
 */
package com.dranebex.ui.ui.customviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

/**
 * The "no connection" banner as the first row of a list.
 */
class KusOfflineBannerItem {
    /**
     * All banners are equal, and a fixed hash keeps hashCode consistent with that.
     */
    override fun equals(other: Any?) = other is KusOfflineBannerItem

    override fun hashCode() = 1
}

internal class KusOfflineBannerView :
    KusItemView<KusOfflineBannerItem, RecyclerView.ViewHolder>(KusOfflineBannerItem::class.java) {
    override val feedItemType: Int
        get() = R.layout.kus_view_offline_banner

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.kus_view_offline_banner, parent, false)
        ) {}

    // The layout starts hidden, as the chat screen shows it only when offline
    override fun bindViewHolder(model: KusOfflineBannerItem, viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.visibility = View.VISIBLE
    }

    /**
     * A banner is the same row before and after an update, so it stays in place without being
     * rebound for changed contents.
     */
    override fun areItemsTheSame(oldItem: KusOfflineBannerItem, newItem: KusOfflineBannerItem) = true

    override fun areContentsTheSame(oldItem: KusOfflineBannerItem, newItem: KusOfflineBannerItem) = true
}
