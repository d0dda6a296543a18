/*
 * Creates the follow-up survey view model from the satisfaction and chat provider it was given.
 * Each call makes a new instance, which the ViewModelProvider then keeps per store.
 */
package com.dranebex.ui.ui.chat.csat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.providers.KusChatProvider

internal class KusSatisfactionChatViewModelFactory(
    private val csat: KusSatisfaction,
    private val chatProvider: KusChatProvider
) : ViewModelProvider.NewInstanceFactory() {
    // Serves only KusCsatChatViewModel, whatever modelClass is
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        KusCsatChatViewModel(csat, chatProvider) as T
}
