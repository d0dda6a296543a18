/*
 * Supplies the navigation actions that leave the sub-category screen: to an article, to another
 * sub-category, or to search. Each argument-carrying action pairs a resource action id with a
 * Bundle that is rebuilt on every read of arguments. The outer class cannot be instantiated, so
 * callers use the companion functions.
 */
package com.dranebex.ui.ui.kb.subcategory

import android.os.Bundle
import com.dranebex.ui.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class KusKbSubCategoryFragmentDirections private constructor() {
  /**
   * If articleId is omitted, the literal "1" is sent.
   */
  data class ActionFromSubCategoryToArticle(val articleId: String = "1") : NavDirections {
    override val actionId: Int = R.id.action_from_sub_category_to_article

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "articleId" must match the argument name the destination reads.
        result.putString("articleId", this.articleId)
        return result
      }
  }

  data class ActionFromSubCategoryToSubCategory(val categoryId: String) : NavDirections {
    override val actionId: Int = R.id.action_from_sub_category_to_sub_category

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        return result
      }
  }

  companion object {
    fun actionFromSubCategoryToArticle(articleId: String = "1"): NavDirections =
        ActionFromSubCategoryToArticle(articleId)

    /**
     * Search takes no arguments, so only the action id is needed.
     */
    fun actionFromSubCategoryToSearch(): NavDirections =
        ActionOnlyNavDirections(R.id.action_from_sub_category_to_search)

    fun actionFromSubCategoryToSubCategory(categoryId: String): NavDirections =
        ActionFromSubCategoryToSubCategory(categoryId)
  }
}
