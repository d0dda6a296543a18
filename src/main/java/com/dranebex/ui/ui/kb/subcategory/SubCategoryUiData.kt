/*
 * Holds the header text and two lists for the sub-category screen, each possibly null.
 */
package com.dranebex.ui.ui.kb.subcategory

import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory

internal data class SubCategoryUiData(
  val title: String? = null,
  val categoryDescription: String? = null,
  val articles: MutableList<KusKbArticle>? = null,
  val subCategories: MutableList<KusKbCategory>? = null
)
