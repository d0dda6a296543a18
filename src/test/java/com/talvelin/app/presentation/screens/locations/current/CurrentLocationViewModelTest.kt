/*
 * Builds CurrentLocationViewModel by hand, with every wrapper around one LocationRepositoryImpl.
 * Place search uses the DataGraph's network, and recent places use its preference DAO and a
 * "places" shared-preferences file. The test sends a query and checks the two places found. It
 * saves the last place as recent, then reads the recents back until the saved one appears. The
 * await extension advances the main looper by 100 ms and sleeps 50 ms per round, for up to 100
 * rounds. It returns the first non-null value the found lambda picks from the state.
 */
package com.talvelin.app.presentation.screens.locations.current

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import app.barcode.ErrorReporter
import app.location.LocationSourceImpl
import app.location.PlaceSearchServiceImpl
import app.location.current.CurrentLocationUIState
import app.repository.LocationRepositoryImpl
import app.subscription.UserFlowUseCase
import com.talvelin.data.DataGraph
import composer.Composer
import holders.RepositoryHolder
import kotlinx.coroutines.Dispatchers
import locations.LocationSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import places.LocationHolder
import search.SearchRemote
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CurrentLocationViewModelTest {
    private val graph = DataGraph()

    @After
    fun stop() = graph.stop()

    @Test
    fun aSearchedPlaceIsFoundAndRememberedOnceChosen() {
        val network = graph.network
        // One repository instance is shared, so a place saved through one wrapper is read back
        // through another.
        val locations = LocationRepositoryImpl(
            PlaceSearchServiceImpl(
                graph.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager,
                network.apiCallHandler, network.googleMapService, "key",
            ),
            LocationSourceImpl(graph.database.getPreferenceDao(), graph.context.getSharedPreferences("places", Context.MODE_PRIVATE)),
        )
        val model = CurrentLocationViewModel(
            LocationSource(locations), SearchRemote(locations), Composer(locations), LocationHolder(locations),
            RepositoryHolder(locations), ErrorReporter(UserFlowUseCase(graph.userRepository, 0), Dispatchers.IO),
        )

        // the seed has a theater and a place in Hoboken
        model.sendAction(CurrentLocationAction.Query("hoboken"))
        // takeIf turns an empty result into null, so await keeps looping until the search has
        // returned at least one place.
        val found = model.await { it.searchPlaces.takeIf { places -> places.isNotEmpty() } }
        // The order is part of the check: "Hoboken Riverside 12" must come before "Hoboken
        // Terminal".
        assertEquals(listOf("Hoboken Riverside 12", "Hoboken Terminal"), found.map { it.name })

        val chosen = found.last()
        model.sendAction(CurrentLocationAction.SaveRecentLocation(chosen))
        // the save and the read run side by side, so read until the save has landed
        val recent = model.await(poke = { model.sendAction(CurrentLocationAction.FetchRecentLocations) }) {
            it.recentPlaces.firstOrNull()
        }
        // createdAt is taken from the entry read back, so it is left out of the comparison; every
        // other field must equal the chosen place.
        assertEquals(chosen.copy(createdAt = recent.createdAt), recent)
    }

    // The view model works on the main looper (its debounce too) and on IO, so both are let run.
    private fun <T> CurrentLocationViewModel.await(poke: () -> Unit = {}, found: (CurrentLocationUIState) -> T?): T {
        // idleFor moves the looper's clock by 100 ms, which lets a debounce delay expire without
        // waiting that long in real time.
        repeat(100) {
            poke()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The return inside repeat's lambda leaves await itself; this works because repeat is
            // inline.
            found(state.value)?.let { return it }
            Thread.sleep(50)
        }
        // After 100 rounds without a value, error throws IllegalStateException with the last state
        // in its message.
        error("not reached: ${state.value}")
    }
}
