package com.dranebex.ui.adapters.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusItemPagingFooterBinding

/**
 * ViewHolder for displaying the loading/error state footer item in the paging list.
 *
 * Shows the progress bar while loading, and the error message and retry button on error.
 *
 * @property binding ViewBinding of the loading state layout.
 * @param retry Callback invoked when the retry button is clicked.
 */

internal class KusPagingLoadStateViewHolder(
    private val binding: KusItemPagingFooterBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener is set once at creation, so the holder keeps the retry callback it was
        // built with while it is reused.
        binding.retryButton.setOnClickListener { retry() }
    }

    /**
     * Binds the current [LoadState] to the UI:
     * - Sets the error message text for [LoadState.Error]
     * - Shows the progress bar for [LoadState.Loading], and the error message and retry button for [LoadState.Error]
     */
    fun bind(loadState: LoadState) {
        // For any state other than Error the text from the last bound error stays in place.
        if (loadState is LoadState.Error) {
            binding.errorMsg.text = loadState.error.localizedMessage
        }
        // These three visibilities follow the bound LoadState.
        binding.progressBar.isVisible = loadState is LoadState.Loading
        binding.retryButton.isVisible = loadState is LoadState.Error
        binding.errorMsg.isVisible = loadState is LoadState.Error
    }

    companion object {
        /**
         * Inflates the footer layout and returns a [KusPagingLoadStateViewHolder] instance.
         */
        fun create(parent: ViewGroup, retry: () -> Unit): KusPagingLoadStateViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.kus_item_paging_footer, parent, false)
            val binding = KusItemPagingFooterBinding.bind(view)
            return KusPagingLoadStateViewHolder(binding, retry)
        }
    }
}
