/*
 * Serves knowledge base categories, articles and settings from a remote API, keeping fetched
 * categories in a map by id and fetched articles in a set in memory. Each network method switches
 * to the injected dispatcher and turns exceptions into a logged KusResult.Error rather than
 * throwing. Category fetches fill the map, which later sets how many items the server skips for
 * the same category. Category and search results fill the article set, which getArticleById checks
 * before calling the server. Both collections are plain mutable ones shared across calls with no
 * locking.
 */
package com.dranebex.core.repository.kb

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import com.dranebex.core.network.api.KusPublicKbApi
import com.dranebex.core.utils.extensions.formattedLanguage
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The collections and settings can be passed in pre-filled; by default they start empty and
 * kbSettings is null, which sends getKnowledgeBaseConfig to the server.
 */
internal class KusKbRepositoryImpl(
    private val service: KusPublicKbApi,
    private var categoriesMap: MutableMap<String, KusKbCategory> = mutableMapOf(),
    private var articles: MutableSet<KusKbArticle> = mutableSetOf(),
    private var kbSettings: KusResult<KusKnowledgeBaseConfig?>? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : KusKbRepository {

    override suspend fun fetchFeaturedArticles(
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<List<KusKbArticle>> = withContext(ioDispatcher) {
        try {
            val articles = service.getFeaturedArticles(
                locale.formattedLanguage(),
                knowledgeBaseId
            )
            // Featured articles are returned without being added to the article set, so
            // getArticleById does not find them locally.
            return@withContext KusResult.Success(articles)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching featured articles from server", e)
            KusResult.Error(e)
        }
    }

    override suspend fun fetchCategoryById(
        categoryId: String,
        locale: Locale,
        knowledgeBaseId: String
    ): KusResult<KusKbCategory> = withContext(ioDispatcher) {
        try {
            // Items already loaded for this category are skipped
            val skip = categoriesMap[categoryId]?.let {
                // This is the sum of subcategory and article positions already held. For example,
                // a cached category with 3 categoryPositions and 5 positions gives skip 8, and an
                // unseen id gives 0.
                it.categoryPositions.size + it.positions.size
            } ?: 0
            val category = service.getCategory(
                categoryId = categoryId,
                skip = skip,
                preferredLanguages = locale.formattedLanguage(),
                knowledgeBaseId = knowledgeBaseId
            )

            // The category is stored under the id the server returns, replacing any earlier copy,
            // so the next call for it computes skip from this response.
            categoriesMap[category.id] = category
            // Subcategories are cached too, so a later fetch of one of them already skips what it
            // carries.
            category.subcategories?.forEach {
                categoriesMap[it.id] = it
            }
            // Articles from this category become available to getArticleById without another
            // request.
            category.articles?.let { articles.addAll(it) }
            return@withContext KusResult.Success(category)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching KB Category by Id from server", e)
            KusResult.Error(e)
        }
    }

    override suspend fun fetchRootCategory(
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbCategory> = withContext(ioDispatcher) {
        try {
            val rootCategory = service.getRootCategory(
                preferredLanguages = locale.formattedLanguage(),
                knowledgeBaseId = knowledgeBaseId
            )
            // The root goes through fetchCategoryById so its subcategories and articles take the
            // same skip and caching path. Errors in that call come back as its own result, not
            // through this catch.
            val result = fetchCategoryById(rootCategory.id, locale, knowledgeBaseId)
            if (result is KusResult.Success) {
                categoriesMap[result.data.id] = result.data
            }
            return@withContext result
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching Root KB Category from server", e)
            KusResult.Error(e)
        }
    }

    override suspend fun searchArticles(
        term: String,
        locale: Locale,
        knowledgeBaseId: String,
        page: Int?,
        pageSize: Int?,
    ): KusResult<List<KusKbArticle>> = withContext(ioDispatcher) {
        try {
            val articles = service.searchArticles(
                query = term,
                preferredLanguages = locale.formattedLanguage(),
                knowledgeBaseId = knowledgeBaseId,
                page = page,
                pageSize = pageSize
            )
            // The class qualifier is needed because the local val shadows the property; search
            // hits join the same article set.
            this@KusKbRepositoryImpl.articles.addAll(articles)
            return@withContext KusResult.Success(articles)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while searching KB Articles from server", e)
            KusResult.Error(e)
        }
    }

    override suspend fun getArticleById(
        articleId: String,
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbArticle> = withContext(ioDispatcher) {
        // A blank id returns an error at once, with no lookup or request.
        if (articleId.isBlank()) {
            return@withContext KusResult.Error(KusApplicationException("Cannot fetch article with blank id"))
        }
        return@withContext try {
            // A cached article is used first, so a known id costs no network call; the server is
            // only asked on a miss.
            val article = articles.find { it.id == articleId }
                ?: service.getArticle(articleId, locale.formattedLanguage(), knowledgeBaseId)
            KusResult.Success(article)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while getting KB Article with id", e)
            // Any failure is reported as not found with the id; the original cause only goes to
            // the log.
            KusResult.Error(KusApplicationException("Article with id $articleId not found"))
        }
    }

    override suspend fun getKnowledgeBaseConfig(knowledgeBaseId: String): KusResult<KusKnowledgeBaseConfig?> {
        val kbConfig = kbSettings
        // A stored kbSettings result, success or error, is returned as is. Only when it is null
        // does this fetch, and the fetched result is not stored here.
        return kbConfig
            ?: fetchKnowledgeBaseConfig(knowledgeBaseId)
    }

    private suspend fun fetchKnowledgeBaseConfig(knowledgeBaseId: String): KusResult<KusKnowledgeBaseConfig?> = withContext(ioDispatcher) {
        try {
            val kbConfig = service.getKnowledgeBaseSettings(knowledgeBaseId)
            KusResult.Success(kbConfig)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while getting Knowledge Base Settings for Knowledge Base with ID $knowledgeBaseId", e)
            // As in getArticleById, the cause is replaced by a not found message naming the id.
            KusResult.Error(KusApplicationException("Knowledge Base with id $knowledgeBaseId not found"))
        }
    }
}
