/*
 * Holds knowledge-base search state for a screen: search sets a loading result, then queries the
 * provider in viewModelScope and posts the outcome. Every exposed stream (articles, the
 * empty-result flag, the network-error flag and the reconnect event) is mapped or combined from
 * that single result and the monitor's connection state.
 */
package com.dranebex.ui.ui.kb.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import java.util.Locale

internal class KusKbSearchViewModel(
    private val kbProvider: KusKbProvider,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {

    private val searchResult = MutableLiveData<KusResult<List<KusKbArticle>>>()
    val articles: LiveData<List<KusKbArticle>?> = searchResult.map { it.dataOrNull }
    val networkConnected: LiveData<Boolean> = networkMonitor.observeNetworkState().map { it }

    /**
     * Loading gives false; an empty success or any error other than a host lookup failure shows
     * the no-result state.
     */
    val noResult: LiveData<Boolean> = searchResult.map {
        when {
            (it is KusResult.Success && it.data.isEmpty()) -> true
            (it is KusResult.Error && it.exception !is UnknownHostException) -> true
            else -> false
        }
    }

    // A host lookup failure while connected and with nothing to show counts as a network error
    val networkError: LiveData<Boolean> = searchResult.combine(networkConnected) { value1, value2 ->
        value2 &&
                value1 is KusResult.Error &&
                value1.exception is UnknownHostException &&
                articles.value.isNullOrEmpty()
    }

    private val shouldReconnect = networkConnected.map { networkMonitor.shouldReconnect(it) }
    /**
     * Emits an event carrying true only when the monitor asks to reconnect and a network error is
     * showing; a null input counts as false.
     */
    val tryReconnect = shouldReconnect
        .combine(networkError) { value1, value2 ->
            KusEvent((value1 ?: false) && (value2 ?: false))
        }

    fun search(term: String) {
        // Set at once so observers see loading before the request runs.
        searchResult.value = KusResult.Loading
        viewModelScope.launch {
            val result = kbProvider.searchArticles(
                keywords = term,
                page = 1,
                pageSize = 101,
                locale = Locale.getDefault()
            )
            searchResult.postValue(result)
        }
    }
}
