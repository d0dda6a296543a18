/*
 * Compares list items for the adapter's DiffUtil by first requiring the same runtime class and
 * then deferring to that class's KusItemView. A class with no registered view compares as
 * different, so its items are treated as removed and reinserted.
 */
package com.dranebex.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

internal class KusDiffCallback(private val viewBinders: Map<Class<out Any>, KusItemView<Any, RecyclerView.ViewHolder>>) :
    DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem.javaClass != newItem.javaClass) {
            return false
        }
        return viewBinders[oldItem.javaClass]?.areItemsTheSame(oldItem, newItem) ?: false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem.javaClass != newItem.javaClass) {
            return false
        }
        return viewBinders[oldItem.javaClass]?.areContentsTheSame(oldItem, newItem) ?: false
    }
}
