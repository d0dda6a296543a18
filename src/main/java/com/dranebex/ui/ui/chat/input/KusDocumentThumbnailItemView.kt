/*
 * Renders KusThumbnailFile.Document items in the attachment strip for the shared adapter, binding
 * each one to its view holder together with the shared remove-click listener.
 */
package com.dranebex.ui.ui.chat.input

import android.view.ViewGroup
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.KusThumbnailFile

internal class KusDocumentThumbnailItemView(
    private val clickListener: ThumbnailClickListener
) : KusItemView<KusThumbnailFile.Document, KusDocumentThumbnailItemViewHolder>(KusThumbnailFile.Document::class.java) {

    override fun areContentsTheSame(oldItem: KusThumbnailFile.Document, newItem: KusThumbnailFile.Document): Boolean {
        // Uses full data equality, so a document with the same uri but changed fields gets rebound
        // in place.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: KusThumbnailFile.Document, newItem: KusThumbnailFile.Document): Boolean {
        // Two entries with the same uri count as the same item.
        return oldItem.uri == newItem.uri
    }

    override fun bindViewHolder(model: KusThumbnailFile.Document, viewHolder: KusDocumentThumbnailItemViewHolder) {
        viewHolder.bind(model, clickListener)
    }

    override fun createViewHolder(parent: ViewGroup): KusDocumentThumbnailItemViewHolder {
        return KusDocumentThumbnailItemViewHolder.from(parent)
    }

    override val feedItemType: Int
        get() = R.layout.kus_item_document_thumbnail
}
