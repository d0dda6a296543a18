/*
 * Loads one knowledge-base article and the knowledge-base settings in separate coroutines and
 * merges them into a UI model. The model's embedded URL is taken from the article or, if blank,
 * built from the settings' base URL. openArticleById must be called first; until both sources hold
 * Success, the combiner yields Loading. If both URLs were supplied at construction, the provider
 * is skipped and both sources get placeholder values. openInBrowser emits a one-shot event with
 * the supplied articleUrl or a URL assembled from the domain settings and the article.
 */
package com.dranebex.ui.ui.kb.articles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUIKbArticle
import com.dranebex.ui.model.asUIModel
import com.dranebex.ui.utils.extensions.combine

import java.util.Locale

import kotlinx.coroutines.launch

internal class KusArticleViewModel(
  private val kbProvider: KusKbProvider,
  private val knowledgeBaseId: String?,
  private val articleUrl: String? = null,
  private val articleEmbeddedUrl: String? = null,
) : ViewModel() {

  private val _kbConfig = MutableLiveData<KusResult<KusKnowledgeBaseConfig?>>()
  private val _article = MutableLiveData<KusResult<KusKbArticle>>()

  /**
   * Example: baseUrl "B/", lang "en", slug "reset" and hash "a1" give
   * "B/en/embed/articles/reset-a1". The base URL is read from _kbConfig.value, not from the config
   * parameter.
   */
  val article: LiveData<KusResult<KusUIKbArticle>> = _article.combine(_kbConfig) { article, config ->
    if (article is KusResult.Success && config is KusResult.Success) {
      KusResult.Success(
        article.data.asUIModel(
          article.data.articleEmbeddedUrl?.takeUnless { it.isBlank() } ?: run {
            "${_kbConfig.value?.dataOrNull?.baseUrl?.removeSuffix("/")}/${article.data.lang}/embed/articles/${article.data.slug}-${article.data.hash}"
          }

        )
      )
    } else {
      // A non-Success in either source, including an article Error, shows as Loading here. Errors
      // are exposed separately through loadingError.
      KusResult.Loading
    }
  }

  /**
   * This is true only while the latest article result is an Error. Settings failures are not
   * reflected.
   */
  val loadingError = _article.map {
    it is KusResult.Error
  }

  /**
   * Apart from the two URLs, every argument is an empty string, null, false, zero or the Public
   * scope.
   */
  private fun constructArticleWithOnlyUrls(
    articleUrl: String?,
    articleEmbeddedUrl: String?
  ) = KusKbArticle(
    "",
    null,
    "",
    null,
    "",
    "",
    false,
    KusKbArticle.KBArticleScope.Public,
    0L,
    0L,
    "",
    "",
    "",
    "",
    articleUrl,
    articleEmbeddedUrl,
    null
  )

  fun openArticleById(id: String) {
    // The shortcut applies only when both URLs are non-blank. If only one was given, the article
    // is still fetched by id.
    if (articleUrl.isNullOrBlank().not() && articleEmbeddedUrl.isNullOrBlank().not()) {
      // When the articleUrl and articleEmbeddedUrl are passed in directly we
      // construct a partial KusKbArticle with only those two fields
      val article = constructArticleWithOnlyUrls(articleUrl, articleEmbeddedUrl)
      _article.setValue(KusResult.Success(article))
      // We also set the kbConfig to KusKnowledgeBaseConfig("", "", ""), to make sure we
      // can transform _article to KusUIKbArticle
      _kbConfig.setValue(KusResult.Success(KusKnowledgeBaseConfig("", "", "")))
      return
    }

    // The two requests run concurrently, so either may finish first. article stays Loading until
    // both sources are Success.
    viewModelScope.launch {
      val config = kbProvider.getKnowledgeBaseSettings()
      // A failed settings load leaves _kbConfig unset, so article keeps yielding Loading even if
      // the article itself loaded.
      if (config is KusResult.Success) {
        _kbConfig.setValue(config)
      }
    }
    viewModelScope.launch {
      val locale = Locale.getDefault()
      // The article is requested in the device's current default locale.
      val result = kbProvider.getArticleById(id, locale, knowledgeBaseId)
      // Error results are stored too, and they are what drives loadingError.
      _article.setValue(result)
    }
  }

  private val _openInBrowserEvent = MutableLiveData<KusEvent<String>>()
  val openInBrowserEvent: LiveData<KusEvent<String>> = _openInBrowserEvent

  internal fun openInBrowser() {
    viewModelScope.launch {
      if (!articleUrl.isNullOrBlank()) {
        _openInBrowserEvent.setValue(KusEvent(articleUrl))
      } else {
        // The settings are requested again here rather than reused from _kbConfig.
        val domainResult = kbProvider.getKnowledgeBaseSettings()
        // The settings' custom domain is used with an https prefix if present. Otherwise
        // DranebexCore builds the base from the cached subdomain.
        val domainName =
          domainResult?.dataOrNull?.domain?.let { "https://${it.domainName}" } ?: DranebexCore.kbBaseUrl(
            _kbConfig.value?.dataOrNull?.subdomain
          )
        val lang = article.value?.dataOrNull?.lang
        val slug = article.value?.dataOrNull?.slug
        val hash = article.value?.dataOrNull?.hash
        // Example: lang "en", slug "reset" and hash "a1" give domainName/en/reset-a1, without the
        // embed segment used in article.
        val articleUrl = "$domainName/$lang/$slug-$hash"
        _openInBrowserEvent.setValue(KusEvent(articleUrl))
      }
    }
  }

  private val _closeEvent = MutableLiveData<KusEvent<Boolean>>()
  val closeEvent: LiveData<KusEvent<Boolean>> = _closeEvent

}
