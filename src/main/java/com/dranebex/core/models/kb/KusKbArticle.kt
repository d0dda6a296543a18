/*
 * Models a knowledge-base article read from JSON, where the "article" key maps to articleId. The
 * scope arrives as "public" or "internal". id and rawJson are mutable with empty defaults, so they
 * can be set after parsing.
 */
package com.dranebex.core.models.kb

import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusKbArticle(
    @Transient var id: String = "",
    @Json(name = "article") val articleId: String?,
    val title: String,
    val metaDescription: Any? = null,
    val htmlBody: String?,
    val lang: String,
    val published: Boolean = true,
    val scope: KBArticleScope = KBArticleScope.Public,
    @KusOptionalDate val updatedAt: Long?,
    val version: Long,
    val kbUrl: String?,
    val knowledgeBaseId: String?,
    val slug: String,
    val hash: String,
    val articleUrl: String? = null,
    val articleEmbeddedUrl: String? = null,
    var rawJson: Any? = null
) {
    @JsonClass(generateAdapter = false)
    enum class KBArticleScope {
        @Json(name = "public") Public,
        @Json(name = "internal") Internal
    }
}
