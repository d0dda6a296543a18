/*
 * Renders a RecyclerView list of mixed item types by handing each item to the KusItemView
 * registered for its runtime class. The class-keyed map drives view-type lookup and diffing. A
 * second map, keyed by feedItemType, serves view creation, binding, detach and recycle.
 */
package com.dranebex.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class KusAdapter private constructor(
    private val viewBinders: Map<Class<out Any>, KusItemView<Any, RecyclerView.ViewHolder>>,
) : ListAdapter<Any, RecyclerView.ViewHolder>(KusDiffCallback(viewBinders)) {

    /**
     * If two views report the same feedItemType, the later one wins here, so both classes would be
     * created and bound through it.
     */
    private val viewTypeToBinders: Map<Int, KusItemView<Any, RecyclerView.ViewHolder>> =
        viewBinders.entries.associate {
            it.value.feedItemType to it.value
        }

    companion object {
        /**
         * A later view with the same modelClass replaces an earlier one; with no views, every
         * submitted item throws in getItemViewType.
         */
        fun createInstance(vararg itemBinder: Any): KusAdapter {
            val binders = mutableMapOf<Class<out Any>, KusItemView<Any, RecyclerView.ViewHolder>>()
            // Arguments that are not item views are skipped
            itemBinder.forEach {
                if (it is KusItemView<*, *>) {
                    binders[it.modelClass] = (it as KusItemView<Any, RecyclerView.ViewHolder>)
                }
            }
            return KusAdapter(binders)
        }
    }

    private fun getViewBinder(viewType: Int): KusItemView<Any, RecyclerView.ViewHolder> {
        return viewTypeToBinders.getValue(viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // The lookup uses the exact runtime class, so a subclass of a registered model does not
        // match and getValue throws NoSuchElementException.
        val result = viewBinders.getValue(getItem(position).javaClass)
        return result.feedItemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binder = getViewBinder(getItemViewType(position))
        binder.bindViewHolder(getItem(position), holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return getViewBinder(viewType).createViewHolder(parent)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        getViewBinder(holder.itemViewType).onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        getViewBinder(holder.itemViewType).onViewRecycled(holder)
        super.onViewRecycled(holder)
    }
}
