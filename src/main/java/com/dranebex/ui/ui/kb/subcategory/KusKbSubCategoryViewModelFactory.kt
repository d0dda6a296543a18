/*
 * Builds the sub-category ViewModel with its category id and providers, which the default
 * no-argument factory cannot pass. create returns that ViewModel whatever modelClass is given,
 * through an unchecked cast.
 */
package com.dranebex.ui.ui.kb.subcategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.utils.KusNetworkMonitor

internal class KusKbSubCategoryViewModelFactory(
  private val categoryId: String,
  private val kbProvider: KusKbProvider,
  private val chatProvider: KusChatProvider,
  private val networkMonitor: KusNetworkMonitor
) : ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
      KusKbSubCategoryViewModel(categoryId, kbProvider, chatProvider, networkMonitor) as T
}
