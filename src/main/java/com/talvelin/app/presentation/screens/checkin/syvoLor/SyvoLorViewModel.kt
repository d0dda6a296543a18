package com.talvelin.app.presentation.screens.checkin.syvoLor

import analytics.AnalyticsTracker
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.models.location.PCodeFormat
import kotlinx.coroutines.launch
import app.barcode.ErrorReporter
import app.subscription.MovieRepositoryDispatcher
import syvolor.ETicketCancellationState
import syvolor.SyvoLorUiState
import ticketstate.fetchMovieCoroutine

internal class SyvoLorViewModel(
    savedStateHandle: SavedStateHandle,
    private val reservationRepository: MovieRepositoryDispatcher,
    private val analyticsTracker: AnalyticsTracker,
    private val sessionManager: ErrorReporter
) : ViewModel() {
    /**
     * Each required route argument is decoded and asserted non-null, so a route missing any of
     * them throws while the view model is being built.
     */
    private val formatCode: String = Uri.decode(savedStateHandle.get<String>("formatCodeType")!!)
    val movieId: String = Uri.decode(savedStateHandle.get<String>("movieId")!!)
    val reservationId: String = Uri.decode(savedStateHandle.get<String>("reservationId")!!)
    private val providerId: String = Uri.decode(savedStateHandle.get<String>("theater")!!)
    private val showTime: String = Uri.decode(savedStateHandle.get<String>("showTime")!!)
    /**
     * Optional argument; the UI state falls back to an empty confirmation id when it is absent.
     */
    private val ticketConfirmationId: String? = Uri.decode(savedStateHandle["confirmationCode"])

    /**
     * Only the ids from the route are known at first; name, image, rating and showtime stay empty
     * placeholders until the fetch fills them.
     */
    private val _uiState = mutableStateOf(
        SyvoLorUiState(
            formatCode = PCodeFormat.getByName(formatCode),
            movieId = movieId,
            theaterId = providerId,
            showTimeId = showTime,
            movieName = "",
            imgUrl = "",
            movieRating = 0,
            showtime = "",
            ticketConfirmationId = ticketConfirmationId ?: "",
            cancellationState = null,
            isABInternalTestUser = false,
            eTicketCancellationState = ETicketCancellationState.Idle
        )
    )

    val uiState: SyvoLorUiState
        get() = _uiState.value

    init {
        // Runs once per view model instance and is cancelled when the view model is cleared.
        viewModelScope.launch {
            fetchMovieCoroutine(this@SyvoLorViewModel)
        }
    }


}
