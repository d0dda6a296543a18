package com.dranebex.ui.adapters.paging

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Adapter for displaying loading or error states in a paging list.
 *
 * This adapter integrates with Jetpack Paging's [LoadStateAdapter] to show
 * a retry button and error message depending on the current [LoadState].
 *
 * @constructor Creates a [KusPagingLoadStateAdapter] with a retry callback.
 * @param retry A lambda that is executed when the retry button in the footer is clicked.
 */
internal class KusPagingLoadStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<KusPagingLoadStateViewHolder>() {

    /**
     * Binds the given [loadState] to the [holder] (the footer view).
     */
    override fun onBindViewHolder(
        holder: KusPagingLoadStateViewHolder,
        loadState: LoadState
    ) {
        // By default LoadStateAdapter shows this item only for Loading and Error, so bind sees
        // only those states.
        holder.bind(loadState)
    }

    /**
     * Inflates a new [KusPagingLoadStateViewHolder] to be shown as the list footer.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ) = KusPagingLoadStateViewHolder.create(parent, retry)
}
