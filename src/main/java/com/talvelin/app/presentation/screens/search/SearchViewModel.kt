package com.talvelin.app.presentation.screens.search

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.repository.MovieRepository
import com.talvelin.app.presentation.models.PMovie
import com.talvelin.app.presentation.models.toPresentation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Searches the stored movies by title as the query changes.
 */
class SearchViewModel(
    val repository: ErrorReporter,
    val movieRepository: MovieRepository,
) : ViewModel() {
    /** The movies whose title holds the query; null while the query is blank. */
    val results = mutableStateOf<List<PMovie>?>(null)
    private var search: Job? = null

    fun search(query: String) {
        // Only the latest query's answer is shown.
        search?.cancel()
        search = viewModelScope.launch {
            results.value = if (query.isBlank()) null
            else movieRepository.getMoviesByTitle(query.trim()).map { it.toPresentation() }
        }
    }
}
