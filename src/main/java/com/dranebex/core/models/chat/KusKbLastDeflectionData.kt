/*
 * Article-visit data sent with an assistant message: one entry per suggested article, holding its
 * ids, language, title, link and visited value.
 */
package com.dranebex.core.models.chat

/**
 * Which of the last suggested articles the customer opened, sent with the next message.
 */
data class KusKbLastDeflectionData(
    val articles: List<KusKbLastDeflectionArticleVisitedData>,
)

data class KusKbLastDeflectionArticleVisitedData(
    val visited: Int,
    val articleId: String,
    val id: String,
    val lang: String,
    val title: String,
    val url: String,
)
