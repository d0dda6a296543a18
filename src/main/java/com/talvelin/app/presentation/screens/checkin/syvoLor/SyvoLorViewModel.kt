/*
 * Holds the check-in screen state, built from navigation arguments read out of the
 * SavedStateHandle. The state starts with the decoded arguments and blank movie details (empty
 * title, zero running time). A coroutine started in init gets both its scope and this view model,
 * so what it loads lands in mutableUiState. uiState and currentUiState are two readers of the same
 * snapshot value.
 */
package com.talvelin.app.presentation.screens.checkin.syvoLor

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
import purchase.UserAccountHolder
import syvolor.FetchMovieCoroutine
import syvolor.SyvoLorUIState

internal class SyvoLorViewModel(
    savedStateHandle: SavedStateHandle,
    val reservationRepository: MovieRepositoryDispatcher,
    val analyticsTracker: UserAccountHolder,
    private val sessionManager: ErrorReporter
) : ViewModel() {
    /**
     * Each required argument is URL-decoded, and a missing key makes the !! throw while the view
     * model is being built.
     */
    private val formatCode: String = Uri.decode(savedStateHandle.get<String>("formatCodeType")!!)
    val movieId: String = Uri.decode(savedStateHandle.get<String>("movieId")!!)
    val reservationId: String = Uri.decode(savedStateHandle.get<String>("reservationId")!!)
    private val providerId: String = Uri.decode(savedStateHandle.get<String>("theater")!!)
    private val showTime: String = Uri.decode(savedStateHandle.get<String>("showTime")!!)
    /**
     * The confirmation code is optional: a null value stays null here and becomes an empty string
     * in the state.
     */
    private val ticketConfirmationId: String? = Uri.decode(savedStateHandle["confirmationCode"])

    val mutableUiState = mutableStateOf(
        SyvoLorUIState(
            formatCodeType = PCodeFormat.getByName(formatCode),
            movieId = movieId,
            theater = providerId,
            showTime = showTime,
            title = "",
            imageUrl = "",
            runningTime = 0,
            rating = "",
            confirmationCode = ticketConfirmationId ?: "",
            eTicketError = null,
            showETicketCancellationDialog = false,
            eTicketCancellation = ETicketCancellationState.Idle
        )
    )

    val uiState: SyvoLorUIState
        get() = mutableUiState.value

    fun currentUiState() = mutableUiState.value

    init {
        // Launched in viewModelScope, so the fetch is cancelled when the view model is cleared.
        viewModelScope.launch {
            FetchMovieCoroutine(this, this@SyvoLorViewModel)()
        }
    }


}
