/*
 * Keeps the last deflection articles offered and the articles the user opened, in two sets, and
 * combines them into KusKbLastDeflectionData on demand. setLastReceivedDeflectionArticles replaces
 * the offered set while visits build up until clear, so a visit recorded earlier still counts if
 * that article is offered again.
 */
package com.dranebex.ui.repository

import com.dranebex.core.models.chat.KusKbLastDeflectionArticleVisitedData
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.kb.KusKbArticle

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KusUiKbRepositoryImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val visitedKbDeflectArticles: MutableSet<KusKbArticle> = mutableSetOf(),
    private val lastDeflectionArticles: MutableSet<KusKbArticle> = mutableSetOf()
) : KusUiKbRepository {
    /**
     * Runs on defaultDispatcher rather than on the caller's dispatcher.
     */
    override suspend fun getKbLastDeflectionData(): KusKbLastDeflectionData =
        withContext(defaultDispatcher) {
            // One entry per offered article, visited 1 when it is in the visited set by equals and
            // 0 otherwise; the URL joins kbUrl, lang, slug and hash, so "base", "en", "reset",
            // "a1" gives "base/en/reset-a1".
            KusKbLastDeflectionData(
                lastDeflectionArticles.map { kusKbArticle ->
                    KusKbLastDeflectionArticleVisitedData(
                        visited = if (visitedKbDeflectArticles.contains(kusKbArticle)) 1 else 0,
                        articleId = kusKbArticle.articleId ?: "",
                        id = kusKbArticle.id,
                        lang = kusKbArticle.lang,
                        title = kusKbArticle.title,
                        url = "${kusKbArticle.kbUrl}/${kusKbArticle.lang}/${kusKbArticle.slug}-${kusKbArticle.hash}"
                    )
                }
            )
        }

    override fun kbDeflectArticleVisited(article: KusKbArticle) {
        visitedKbDeflectArticles.add(article)
    }

    override fun setLastReceivedDeflectionArticles(articles: List<KusKbArticle>) {
        // Clearing first makes this a replacement, so no article from an earlier offer remains.
        lastDeflectionArticles.clear()
        lastDeflectionArticles.addAll(articles)
    }

    override fun clear() {
        visitedKbDeflectArticles.clear()
        lastDeflectionArticles.clear()
    }
}
