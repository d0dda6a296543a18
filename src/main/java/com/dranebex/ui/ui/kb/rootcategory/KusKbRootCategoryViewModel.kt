/*
 * Loads a knowledge-base root category and its featured articles for a screen, and derives the
 * streams the UI observes from those results. On creation it first awaits chat settings and sets
 * the branding flag, then starts both fetches. Each fetch publishes Loading before storing the
 * provider's result. The root result feeds the subcategory list, the empty and network-error
 * flags, and, with the monitor's reconnect decision, reconnect events. Subcategories and featured
 * article data are also paired into one page result.
 */
package com.dranebex.ui.ui.kb.rootcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import java.util.Locale

internal class KusKbRootCategoryViewModel(
    private val kbProvider: KusKbProvider,
    private val chatProvider: KusChatProvider,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {
    /**
     * Stays Loading until the settings request in init returns.
     */
    private val _chatSettings = MutableStateFlow<KusResult<KusChatSetting>>(KusResult.Loading)
    val chatSettings: StateFlow<KusResult<KusChatSetting>> = _chatSettings
    /**
     * Null means the branding choice is not known yet; it becomes non-null only after chat
     * settings resolve.
     */
    private val _dranebexBranding = MutableStateFlow<Boolean?>(null)
    val dranebexBranding: StateFlow<Boolean?> = _dranebexBranding

    private val _rootCategoryResult =
        MutableStateFlow<KusResult<KusKbCategory>>(KusResult.Loading)
    private val _featuredArticles = MutableLiveData<KusResult<List<KusKbArticle>>>(KusResult.Loading)
    val featuredArticles: LiveData<KusResult<List<KusKbArticle>>>
        get() = _featuredArticles
    val rootCategoryResult: StateFlow<KusResult<KusKbCategory>> = _rootCategoryResult
    /**
     * mapLatest cancels the mapping of an older result when a newer root result arrives.
     */
    val categories =
        rootCategoryResult.mapLatest { it.dataOrNull?.subcategories }.asLiveData()

    /**
     * Uses the module's own LiveData combine extension, not the Flow combine.
     */
    val pageResults = categories.combine(_featuredArticles) { data, result ->
        data to result.dataOrNull
    }

    val networkConnected = networkMonitor.observeNetworkState().map { it }.asFlow()

    // True when the root category has no subcategories or failed for a reason other than connectivity
    val noResult = rootCategoryResult.map {
        (it is KusResult.Success && it.data.subcategories.isNullOrEmpty()) ||
                (it is KusResult.Error && it.exception !is UnknownHostException)
    }

    // True when a host lookup failed while connected and nothing has been loaded yet
    val networkError = rootCategoryResult.combine(networkConnected) { kbResult, isConnected ->
        isConnected && kbResult is KusResult.Error &&
                kbResult.exception is UnknownHostException && categories.value.isNullOrEmpty()
    }

    /**
     * The network monitor decides, for each connectivity change, whether a reconnect should be
     * attempted.
     */
    private val shouldReconnect = networkConnected.map { connected ->
        networkMonitor.shouldReconnect(connected)
    }

    /**
     * Emits a KusEvent whenever either input changes; its value is true only when a reconnect is
     * advised and the network-error case holds.
     */
    val tryReconnect = shouldReconnect
        .combine(networkError) { shouldReconnect, networkError ->
            KusEvent(shouldReconnect && networkError)
        }

    fun fetchRootCategory() {
        // Loading is set synchronously, so observers see it before the request suspends.
        _rootCategoryResult.value = KusResult.Loading
        viewModelScope.launch {
            _rootCategoryResult.value = kbProvider.fetchRootCategory(Locale.getDefault())
        }
    }

    fun fetchFeaturedArticles() {
        _featuredArticles.value = KusResult.Loading
        viewModelScope.launch {
            _featuredArticles.value = kbProvider.fetchFeaturedArticles(Locale.getDefault())
        }
    }


    /**
     * Settings are awaited first, so both fetches start only afterwards. Branding defaults to true
     * when the settings carry no value.
     */
    init {
        viewModelScope.launch {
            _chatSettings.value = chatProvider.getChatSettings()
            _dranebexBranding.value = _chatSettings.value.dataOrNull?.showBrandingIdentifier ?: true
            fetchRootCategory()
            fetchFeaturedArticles()
        }
    }
}
