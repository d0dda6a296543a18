/*
 * Exposes one argument-free navigation action, R.id.action_open_search, reached through the
 * companion because the constructor is private.
 */
package com.dranebex.ui.ui.kb.articles

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dranebex.ui.R

class KusArticleFragmentDirections private constructor() {
  companion object {
    fun actionOpenSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_open_search)
  }
}
