/*
 * Defines the navigation actions that leave the root category screen. Each NavDirections pairs a
 * resource action id with a Bundle of its arguments, and the companion functions build them.
 */
package com.dranebex.ui.ui.kb.rootcategory

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranebex.ui.R

class KusKbRootCategoryFragmentDirections private constructor() {
  data class ActionFromCategoryToSubCategory(
    public val categoryId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_from_category_to_sub_category

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on every read, with the id stored under the key "categoryId".
        result.putString("categoryId", this.categoryId)
        return result
      }
  }

  data class ActionFromCategoryToArticle(
    public val articleId: String = "1"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_from_category_to_article

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        return result
      }
  }

  public companion object {
    /**
     * Search takes no arguments, so ActionOnlyNavDirections, whose bundle is empty, is enough.
     */
    public fun actionFromCategoryToSearch(): NavDirections =
        ActionOnlyNavDirections(R.id.action_from_category_to_search)

    public fun actionFromCategoryToSubCategory(categoryId: String): NavDirections =
        ActionFromCategoryToSubCategory(categoryId)

    public fun actionFromCategoryToArticle(articleId: String = "1"): NavDirections =
        ActionFromCategoryToArticle(articleId)
  }
}
