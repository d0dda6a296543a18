package com.dranebex.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds one model class of a [KusAdapter] list to its view holder; [feedItemType] (the layout id)
 * is the view type.
 */
internal abstract class KusItemView<M : Any, VH : RecyclerView.ViewHolder>(val modelClass: Class<out M>) {
    abstract val feedItemType: Int

    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun bindViewHolder(model: M, viewHolder: VH)

    abstract fun areItemsTheSame(oldItem: M, newItem: M): Boolean

    abstract fun areContentsTheSame(oldItem: M, newItem: M): Boolean

    open fun onViewDetachedFromWindow(viewHolder: VH) = Unit

    open fun onViewRecycled(viewHolder: VH) = Unit
}
