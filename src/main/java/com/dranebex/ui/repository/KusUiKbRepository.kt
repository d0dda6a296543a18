/*
 * Declares the store of knowledge-base articles offered as deflection and of those visited, read
 * back as KusKbLastDeflectionData.
 */
package com.dranebex.ui.repository

import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.kb.KusKbArticle

internal interface KusUiKbRepository {
    suspend fun getKbLastDeflectionData(): KusKbLastDeflectionData
    fun kbDeflectArticleVisited(article: KusKbArticle)
    fun setLastReceivedDeflectionArticles(articles: List<KusKbArticle>)
    fun clear()
}
