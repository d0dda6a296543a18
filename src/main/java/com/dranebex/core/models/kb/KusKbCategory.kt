package com.dranebex.core.models.kb

/**
 * A knowledge-base category. The positions list the ids of its subcategories and articles in order;
 * the loaded ones come from the document's included resources.
 */
internal data class KusKbCategory(
    @Transient var id: String = "",
    val title: String = "",
    val description: String? = null,
    val categoryPositions: List<String> = emptyList(),
    val positions: List<String> = emptyList(),
    @Transient var subcategories: List<KusKbCategory>? = null,
    @Transient var articles: List<KusKbArticle>? = null,
    @Transient var rawJson: Any? = null,
)
