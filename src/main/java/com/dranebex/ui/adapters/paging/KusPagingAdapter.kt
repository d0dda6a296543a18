package com.dranebex.ui.adapters.paging

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.adapters.KusDiffCallback
import com.dranebex.ui.adapters.KusItemView

/**
 * A generic [PagingDataAdapter] implementation for Dranebex.
 *
 * This adapter delegates [RecyclerView] view creation, binding, and lifecycle management
 * to a set of [KusItemView] instances. Each item type in the list is mapped to a respective
 * [KusItemView] using its model class.
 *
 * Features:
 * - Automatically diffs items using [KusDiffCallback]
 * - Class-based view type resolution
 * - Lifecycle methods (view recycled, detached) delegated to correct binder
 *
 * @param viewBinders A map of model class to their corresponding [KusItemView] implementations.
 */
internal class KusPagingAdapter private constructor(
    private val viewBinders: Map<Class<*>, KusItemView<Any, RecyclerView.ViewHolder>>,
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(
    KusDiffCallback(viewBinders)
) {

    /**
     * associate keeps the last entry per key, so two binders with the same feedItemType leave only
     * the later one reachable by view type.
     */
    private val viewTypeToBinders = viewBinders.entries.associate {
        it.value.feedItemType to it.value
    }

    private fun getViewBinder(viewType: Int): KusItemView<Any, RecyclerView.ViewHolder> {
        return viewTypeToBinders.getValue(viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // getItem returns null for placeholders, so this throws unless placeholders are disabled
        // in the PagingConfig.
        val item = getItem(position)!!
        // Lookup uses the item's exact runtime class; a subclass of a registered model class
        // throws NoSuchElementException.
        return viewBinders.getValue(item.javaClass).feedItemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewBinder = getViewBinder(getItemViewType(position))
        return viewBinder.bindViewHolder(getItem(position)!!, holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = getViewBinder(viewType).createViewHolder(parent)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The binder's hook runs before the base adapter's.
        getViewBinder(holder.itemViewType).onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        getViewBinder(holder.itemViewType).onViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    companion object {
        /**
         * Factory function to create a [KusPagingAdapter] from varargs of [KusItemView]s.
         *
         * @param itemBinder A list of [KusItemView] instances managing rendering logic for each model type.
         * @return A fully-configured [KusPagingAdapter] instance.
         */
        @Suppress("UNCHECKED_CAST")
        fun createInstance(vararg itemBinder: Any): KusPagingAdapter {
            return KusPagingAdapter(
                buildMap {
                    itemBinder.forEach {
                        // Arguments that are not KusItemView are dropped without error. A later
                        // binder with the same modelClass replaces an earlier one.
                        if (it is KusItemView<*, *>) {
                            val castedItemView = it as? KusItemView<Any, RecyclerView.ViewHolder>
                            castedItemView?.let { kusItemView ->
                                put(kusItemView.modelClass, kusItemView)
                            }
                        }
                    }
                }
            )
        }
    }
}
