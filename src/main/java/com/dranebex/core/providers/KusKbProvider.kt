/*
 * Answers knowledge-base calls for the knowledge base named in the chat settings. Each call first
 * resolves that id through the settings repository, whose cache means usually no extra request,
 * and then hands the call to the KB repository. A missing id, whether from failed settings or
 * settings without a knowledge base, becomes one application error.
 */
package com.dranebex.core.providers

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.kb.KusKbRepository
import java.util.Locale

/**
 * Knowledge-base calls of the SDK; the knowledge base is the one named in the chat settings.
 */
internal class KusKbProvider(
    private val kbRepository: KusKbRepository,
    private val chatSettingRepository: KusChatSettingRepository,
) {
    /**
     * This is null when the settings fail or name no knowledge base.
     */
    private suspend fun knowledgeBaseId(): String? =
        chatSettingRepository.getChatSettings().dataOrNull?.knowledgeBaseId

    /**
     * The settings' own error is replaced by this one, so callers cannot tell a network failure
     * from a missing knowledge base.
     */
    private fun noKnowledgeBase() = KusResult.Error(KusApplicationException("No knowledge base in chat settings"))

    suspend fun fetchFeaturedArticles(locale: Locale): KusResult<List<KusKbArticle>> =
        knowledgeBaseId()?.let { kbRepository.fetchFeaturedArticles(locale, it) } ?: noKnowledgeBase()

    suspend fun fetchRootCategory(locale: Locale): KusResult<KusKbCategory> =
        knowledgeBaseId()?.let { kbRepository.fetchRootCategory(locale, it) } ?: noKnowledgeBase()

    suspend fun fetchCategoryById(categoryId: String, locale: Locale): KusResult<KusKbCategory> =
        knowledgeBaseId()?.let { kbRepository.fetchCategoryById(categoryId, locale, it) } ?: noKnowledgeBase()

    suspend fun searchArticles(
        keywords: String,
        locale: Locale,
        page: Int? = null,
        pageSize: Int? = null,
    ): KusResult<List<KusKbArticle>> =
        knowledgeBaseId()?.let { kbRepository.searchArticles(keywords, locale, it, page, pageSize) }
            ?: noKnowledgeBase()

    /**
     * An explicit knowledgeBaseId skips the settings lookup entirely.
     */
    suspend fun getArticleById(
        articleId: String,
        locale: Locale,
        knowledgeBaseId: String? = null,
    ): KusResult<KusKbArticle> =
        (knowledgeBaseId ?: knowledgeBaseId())?.let { kbRepository.getArticleById(articleId, locale, it) }
            ?: noKnowledgeBase()

    /**
     * The result type allows a null config, which the error branch never produces.
     */
    suspend fun getKnowledgeBaseSettings(): KusResult<KusKnowledgeBaseConfig?> =
        knowledgeBaseId()?.let { kbRepository.getKnowledgeBaseConfig(it) } ?: noKnowledgeBase()
}
