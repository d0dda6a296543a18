/*
 * Lets a ViewModelProvider build KusArticleViewModel with its provider, knowledge-base id and
 * optional URLs, which the inherited no-argument instantiation cannot supply.
 */
package com.dranebex.ui.ui.kb.articles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dranebex.core.providers.KusKbProvider

internal class KusArticleViewModelFactory(
  private val kbProvider: KusKbProvider,
  private val knowledgeBaseId: String?,
  private val articleUrl: String?,
  private val articleEmbeddedUrl: String?,
) :
  ViewModelProvider.NewInstanceFactory() {

  /**
   * A KusArticleViewModel is returned whatever modelClass is requested, so callers must ask only
   * for that type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    KusArticleViewModel(kbProvider, knowledgeBaseId, articleUrl, articleEmbeddedUrl) as T
}
