/*
 * Builds the navigation action from search to an article, putting the article id into the argument
 * Bundle under the "articleId" key.
 */
package com.dranebex.ui.ui.kb.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dranebex.ui.R

class KusKbSearchFragmentDirections private constructor() {
  /**
   * When no id is passed, articleId defaults to "invalid_page".
   */
  data class ActionOpenArticle(
    val articleId: String = "invalid_page"
  ) : NavDirections {
    override val actionId: Int = R.id.action_open_article

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        return result
      }
  }

  companion object {
    fun actionOpenArticle(articleId: String = "invalid_page"): NavDirections =
        ActionOpenArticle(articleId)
  }
}
