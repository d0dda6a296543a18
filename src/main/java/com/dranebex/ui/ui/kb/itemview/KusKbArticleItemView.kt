/*
 * Shows knowledge-base articles as tappable list rows. The row view writes each title into the
 * layout and forwards taps to a KbArticleItemListener. Articles with the same id are treated as
 * one row that is redrawn when the article changes.
 */
package com.dranebex.ui.ui.kb.itemview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

/**
 * Receives the article of the row that was tapped.
 */
internal interface KbArticleItemListener {
    fun onClick(article: KusKbArticle)
}

/**
 * A knowledge-base article row: its title; a tap opens the article.
 */
internal class KusKbArticleItemView(private val listener: KbArticleItemListener) :
    KusItemView<KusKbArticle, RecyclerView.ViewHolder>(KusKbArticle::class.java) {
    override val feedItemType: Int
        get() = R.layout.kus_item_kb_article

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.kus_item_kb_article, parent, false)
        ) {}

    /**
     * The inflated root must be a TextView for this cast. The listener is set again on each bind
     * so a recycled row reports its current article.
     */
    override fun bindViewHolder(model: KusKbArticle, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder.itemView as TextView).text = model.title
        viewHolder.itemView.setOnClickListener { listener.onClick(model) }
    }

    override fun areItemsTheSame(oldItem: KusKbArticle, newItem: KusKbArticle) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: KusKbArticle, newItem: KusKbArticle) = oldItem == newItem
}
