package com.dranebex.core.repository.kb

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import java.util.Locale

internal interface KusKbRepository {
    suspend fun fetchFeaturedArticles(locale: Locale, knowledgeBaseId: String): KusResult<List<KusKbArticle>>
    suspend fun fetchCategoryById(categoryId: String, locale: Locale, knowledgeBaseId: String): KusResult<KusKbCategory>
    suspend fun fetchRootCategory(locale: Locale, knowledgeBaseId: String): KusResult<KusKbCategory>
    suspend fun searchArticles(
        term: String,
        locale: Locale,
        knowledgeBaseId: String,
        page: Int?,
        pageSize: Int?,
    ): KusResult<List<KusKbArticle>>
    suspend fun getArticleById(articleId: String, locale: Locale, knowledgeBaseId: String): KusResult<KusKbArticle>
    suspend fun getKnowledgeBaseConfig(knowledgeBaseId: String): KusResult<KusKnowledgeBaseConfig?>
}
