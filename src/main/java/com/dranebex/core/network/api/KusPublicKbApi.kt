/*
 * Declares the public knowledge-base endpoints, each scoped by a knowledge base id that the KB
 * provider takes from the chat settings. Every content call sends the caller's preferred languages
 * in an Accept-Language header, so the service picks the translation. Only the settings call is
 * language-free.
 */
package com.dranebex.core.network.api

import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Knowledge-base endpoints; language is asked for through the Accept-Language header. Path
 * parameters come first, as Retrofit wants them before queries.
 */
internal interface KusPublicKbApi {

    @GET("p/v1/kb/{knowledgeBaseId}/articles/featured")
    suspend fun getFeaturedArticles(
        @Header("Accept-Language") preferredLanguages: String,
        @Path("knowledgeBaseId") knowledgeBaseId: String
    ): List<KusKbArticle>

    /**
     * skip is always sent, because it is a non-null Int.
     */
    @GET("p/v1/kb/{knowledgeBaseId}/categories/{categoryId}")
    suspend fun getCategory(
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Path("categoryId") categoryId: String,
        @Query("skip") skip: Int,
        @Header("Accept-Language") preferredLanguages: String
    ): KusKbCategory

    /**
     * Loads the top-level category under which the subcategories and articles hang.
     */
    @GET("p/v1/kb/{knowledgeBaseId}/categories/root")
    suspend fun getRootCategory(
        @Header("Accept-Language") preferredLanguages: String,
        @Path("knowledgeBaseId") knowledgeBaseId: String
    ): KusKbCategory

    /**
     * Retrofit omits a null page or pageSize, so the service's own paging applies.
     */
    @GET("p/v1/kb/{knowledgeBaseId}/search")
    suspend fun searchArticles(
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Query("term") query: String,
        @Header("Accept-Language") preferredLanguages: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): List<KusKbArticle>

    /**
     * Loads one article in the preferred language.
     */
    @GET("p/v1/kb/{knowledgeBaseId}/articles/{articleId}")
    suspend fun getArticle(
        @Path("articleId") articleId: String,
        @Header("Accept-Language") preferredLanguages: String,
        @Path("knowledgeBaseId") knowledgeBaseId: String
    ): KusKbArticle

    /**
     * Returns where the knowledge base is published, and KusKnowledgeBaseConfig.baseUrl builds the
     * address from its subdomain.
     */
    @GET("p/v1/kb/{knowledgeBaseId}/settings")
    suspend fun getKnowledgeBaseSettings(
        @Path("knowledgeBaseId") knowledgeBaseId: String
    ): KusKnowledgeBaseConfig
}
