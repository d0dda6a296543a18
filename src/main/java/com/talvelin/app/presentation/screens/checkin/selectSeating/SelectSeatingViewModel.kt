/*
 * Holds the seat selection screen's UI state in one Compose MutableState and fills it from
 * navigation arguments and several concurrent fetches. Required arguments are read from
 * SavedStateHandle with !!, so construction fails if any of them is missing. Every update here
 * copies currentState and writes the copy back to uiState, and the handler classes in this package
 * follow the same pattern. loadData runs during construction and again on each reload, launching
 * its fetches in viewModelScope.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import android.location.LocationManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.glue.ContextFactory
import app.location.error.ErrorState
import app.seating.ETicketMessageCollector
import app.seating.MovieFetcher
import app.seating.SubscriptionStatusFetcher
import app.seating.TheaterFetcher
import app.subscription.MovieRepositoryCaller
import app.subscription.SettingsStatusUseCase
import app.subscription.UserRepositoryDispatcher
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.domain.model.movie.Seat
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class SelectSeatingViewModel(
    val locationManager: LocationManager,
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepositoryDispatcher,
    val movieRepository: MovieRepositoryCaller,
    val movieRepositoryFallback: MovieRepositoryCaller,
    val contextFactory: ContextFactory,
    val errorReporter: ErrorReporter,
    val settingsStatusUseCase: SettingsStatusUseCase
    ) : ViewModel() {

    /**
     * get returns null for a missing key, and !! then throws NullPointerException during
     * construction.
     */
    private val screeningId = savedStateHandle.get<String>("screeningId")!!
    val movieId = savedStateHandle.get<String>("movieId")!!
    val theaterId = savedStateHandle.get<String>("theaterId")!!

    init {
        // The ticket type id must be present, but it is not kept
        savedStateHandle.get<String>("ticketTypeId")!!
    }

    /**
     * The screening and showtime fields hold JSON strings that loadData decodes on every call.
     */
    private val screening = savedStateHandle.get<String>("screening")!!
    private val showtime = savedStateHandle.get<String>("showtime")!!

    val uiState: MutableState<SelectSeatingUIState> = mutableStateOf(SelectSeatingUIState())

    /**
     * currentState reads uiState.value each time, so a copy made right after another write already
     * includes that write.
     */
    val currentState get() = uiState.value

    /**
     * Nothing in this class assigns the grid, and SeatGridGetter dereferences it with !!.
     */
    var seatGrid: Array<Array<Seat?>>? = null

    /**
     * This block sits after the property initializers because Kotlin runs initializers and init
     * blocks in declaration order. That order guarantees uiState and the arguments exist before
     * loadData uses them.
     */
    init {
        loadData()
    }

    fun setErrorState(error: ErrorState?){
        uiState.value = currentState.copy(errorState = error)
    }

    fun loadData() {
        viewModelScope.launch { SubscriptionStatusFetcher(this@SelectSeatingViewModel).fetch() }
        // The loading state is set before getSeats is launched.
        updateSeatingState(SeatingState.SeatingLoadingState.Instance)
        viewModelScope.launch { getSeats(this@SelectSeatingViewModel, screeningId) }
        viewModelScope.launch { MovieFetcher(this@SelectSeatingViewModel, movieId).fetch() }
        viewModelScope.launch { TheaterFetcher(this@SelectSeatingViewModel, theaterId).fetch() }
        // These are two separate copies. The second one reads currentState after the first write,
        // so the decoded screening is kept. A malformed JSON string throws here, after the earlier
        // coroutines have already started.
        uiState.value = currentState.copy(screening = Json.decodeFromString(PScreening.serializer(), screening))
        uiState.value = currentState.copy(showtime = Json.decodeFromString(PShowTime.serializer(), showtime))
        viewModelScope.launch { ETicketMessageCollector(this@SelectSeatingViewModel).collect() }
    }

    fun updateSeatingState(newState: SeatingState) {
        // Only the state field changes; every other field is kept from the current value.
        uiState.value = currentState.copy(state = newState)
    }
}
