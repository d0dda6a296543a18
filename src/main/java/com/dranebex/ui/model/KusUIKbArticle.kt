/*
 * Pairs a knowledge-base article's language, slug and hash with the embedded page address its
 * screen loads.
 */
package com.dranebex.ui.model

import com.dranebex.core.models.kb.KusKbArticle

/**
 * An article as its screen shows it: the page to embed, and what names its web address.
 */
internal data class KusUIKbArticle(
    val lang: String,
    val slug: String,
    val hash: String,
    val articleEmbeddedUrl: String,
)

/**
 * The embedded address comes from the caller, not from the article.
 */
internal fun KusKbArticle.asUIModel(articleEmbeddedUrl: String) = KusUIKbArticle(lang, slug, hash, articleEmbeddedUrl)
