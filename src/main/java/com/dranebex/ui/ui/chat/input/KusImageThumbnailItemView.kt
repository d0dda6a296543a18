/*
 * Shows the files picked for the next message in the input bar. Images go through an item view,
 * and documents through a view holder that is bound directly. In both cases the remove button
 * hands the file's model to the ThumbnailClickListener, so the caller decides what leaves the
 * list.
 */
package com.dranebex.ui.ui.chat.input

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView
import com.dranebex.ui.model.KusThumbnailFile

/**
 * A picked image in the input bar: its thumbnail and a remove button.
 */
internal class KusImageThumbnailItemView(
    private val clickListener: ThumbnailClickListener
) : KusItemView<KusThumbnailFile.Image, KusImageThumbnailItemViewHolder>(KusThumbnailFile.Image::class.java) {
    override val feedItemType: Int
        get() = R.layout.kus_item_image_thumbnail

    override fun createViewHolder(parent: ViewGroup) = KusImageThumbnailItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.kus_item_image_thumbnail, parent, false)
    )

    override fun bindViewHolder(model: KusThumbnailFile.Image, viewHolder: KusImageThumbnailItemViewHolder) {
        viewHolder.image.setImageBitmap(model.bitmap)
        viewHolder.remove.setOnClickListener { clickListener.removeClicked(model) }
    }

    /**
     * An image stays the same item while its uri stays the same, even if its bitmap changes.
     */
    override fun areItemsTheSame(oldItem: KusThumbnailFile.Image, newItem: KusThumbnailFile.Image) =
        oldItem.uri == newItem.uri

    /**
     * Whole-model equality decides whether the row must be bound again.
     */
    override fun areContentsTheSame(oldItem: KusThumbnailFile.Image, newItem: KusThumbnailFile.Image) =
        oldItem == newItem
}

internal class KusImageThumbnailItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both ids must be in the inflated layout, or requireViewById throws IllegalArgumentException.
     */
    val image: ImageView = view.requireViewById<ImageView>(R.id.kus_thumbnail_image)
    val remove: View = view.requireViewById<View>(R.id.kus_thumbnail_remove)
}

/**
 * A picked document in the input bar: its name, size and a remove button.
 */
internal class KusDocumentThumbnailItemViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    private val name: TextView = view.requireViewById<TextView>(R.id.kus_item_text)
    private val remove: View = view.requireViewById<View>(R.id.kus_thumbnail_remove)

    fun bind(model: KusThumbnailFile.Document, clickListener: ThumbnailClickListener) {
        // A null name or size is dropped together with its separator, e.g. a name alone shows
        // without the dot.
        name.text = listOfNotNull(model.fileName, model.displayFileSize).joinToString(" · ")
        remove.setOnClickListener { clickListener.removeClicked(model) }
    }

    companion object {
        /**
         * The constructor is private, so from is the only way to build this holder, and it
         * inflates the document layout.
         */
        fun from(parent: ViewGroup) = KusDocumentThumbnailItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.kus_item_document_thumbnail, parent, false)
        )
    }
}
