/*
 * Hands a ViewModelProvider a root category view model built from the knowledge base, chat and
 * network dependencies it holds.
 */
package com.dranebex.ui.ui.kb.rootcategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.utils.KusNetworkMonitor

internal class KusKbViewModelFactory(
    private val kbProvider: KusKbProvider,
    private val chatProvider: KusChatProvider,
    private val networkMonitor: KusNetworkMonitor
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, so every request gets this view model through the unchecked
        // cast.
        return KusKbRootCategoryViewModel(kbProvider,chatProvider,networkMonitor) as T
    }
}
