/*
 * Loads one knowledge-base category for the sub-category screen and exposes its contents and
 * network state as LiveData. Construction starts the fetch, and its result lands in networkResult.
 * From there it feeds the UI data, the empty-state flag and the error flag. The error flag
 * combines with the monitor's reconnect decision to produce tryReconnect events, so the screen can
 * call fetchCategoryById again. Branding visibility is read separately from chat settings.
 */
package com.dranebex.ui.ui.kb.subcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import kotlinx.coroutines.launch
import java.util.Locale

internal class KusKbSubCategoryViewModel(
  private val categoryId: String,
  private val kbProvider: KusKbProvider,
  private val chatProvider: KusChatProvider,
  networkMonitor: KusNetworkMonitor
) : ViewModel() {
  /**
   * Holds the fetch state, which moves to Loading first and then to whatever the provider returns.
   */
  private val networkResult = MutableLiveData<KusResult<KusKbCategory>>()

  private val _subCategoriesUiData = MediatorLiveData<SubCategoryUiData>()
  val subCategoriesUiData: LiveData<SubCategoryUiData> = _subCategoriesUiData

  /**
   * True only for a Success whose subcategories and articles are both null or empty. Loading and
   * Error give false, so no empty state shows while the fetch is pending or has failed.
   */
  val noResult: LiveData<Boolean> =
      Transformations.map(networkResult) {
        if (it is KusResult.Success) {
          it.data.subcategories.isNullOrEmpty() && it.data.articles.isNullOrEmpty()
        } else {
          false
        }
      }

  val networkConnected: LiveData<Boolean> =
      Transformations.map(networkMonitor.observeNetworkState()) { it }
  /**
   * An Error seen while offline yields false, so a failure is only flagged while connected.
   */
  val networkError: LiveData<Boolean> =
      combine(networkResult, networkConnected) { result, connected ->
        connected && result is KusResult.Error
      }

  private val shouldReconnect: LiveData<Boolean> =
      Transformations.map(networkConnected) { networkMonitor.shouldReconnect(it) }

  /**
   * True only when the monitor asks to reconnect and the current result is an Error. A new event
   * is built whenever either source changes.
   */
  val tryReconnect: LiveData<KusEvent<Boolean>> =
      combine(shouldReconnect, networkError) { shouldReconnect, networkError ->
        KusEvent(shouldReconnect && networkError)
      }

  val dranebexBranding = liveData {
    // Missing or failed chat settings fall back to true.
    val showBranding = chatProvider.getChatSettings().dataOrNull?.showBrandingIdentifier ?: true
    emit(showBranding)
  }

  init {
    // Only a Success replaces the UI data. Loading and Error leave the previous content in place,
    // so a retry does not blank the screen.
    _subCategoriesUiData.addSource(networkResult) {
        result ->
          if (result is KusResult.Success) {
            val title = result.data.title
            val categoryDescription = result.data.description
            val subCategories = result.data.subcategories
            val articles = result.data.articles
            _subCategoriesUiData.value = SubCategoryUiData(title, categoryDescription, articles, subCategories)
          }
    }

    // Called from init, so one fetch runs per ViewModel instance rather than per view recreation.
    fetchCategoryById()
  }

  fun fetchCategoryById() {
    // Set synchronously so noResult and networkError drop to false before the request returns. The
    // later result uses postValue because it arrives from the coroutine.
    networkResult.value = KusResult.Loading
    viewModelScope.launch {
      // The locale is read on each fetch, so a retry uses the current default.
      val locale = Locale.getDefault()
      val categoryResult = kbProvider.fetchCategoryById(categoryId, locale)
      networkResult.postValue(categoryResult)
    }
  }
}
