/*
 * Tests repositories and a use case wired by hand over the DataGraph, so real mapping and storage
 * code runs against the seeded backend. Sign-in goes through the user repository, which stores the
 * session itself. The check-in, location and theater tests build their own repositories from the
 * graph's network services, database DAOs and named SharedPreferences. Device location is
 * controlled through Robolectric's shadow LocationManager, either with a set last known GPS fix or
 * with none.
 */
package com.talvelin.data

import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.location.LocationSourceImpl
import app.location.PlaceSearchServiceImpl
import app.repository.CheckInRepositoryImpl
import app.repository.LocationRepositoryImpl
import app.repository.TheaterRepositoryImpl
import app.theaters.datasource.TheaterLocalDataSourceImpl
import app.theaters.datasource.TheaterRemoteDataSourceImpl
import com.squareup.moshi.Moshi
import com.talvelin.domain.model.location.LocationInfo
import com.talvelin.domain.model.location.Place
import lastupdate.LastUpdateLocalDataSourceImpl
import settings.SettingsPropertiesLocalDataSourceImpl
import usecase.theaters.GetAllTheatersByLocationUseCase
import com.talvelin.domain.model.movie.ProviderPerformanceInfo
import com.talvelin.domain.model.movie.SeatInfo
import data.datasource.checkin.CheckInRemoteDataSourceImpl
import domain.checkin.ETicketCheckIn
import domain.exception.CheckInException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val graph = DataGraph()

    @After
    fun stop() = graph.stop()

    @Test
    fun signInStoresTheSession() = runBlocking {
        // Unlike the data-source test, no session is saved by hand here. The repository's sign-in
        // must store it for the flow to emit it.
        graph.userRepository.signInUser("test@example.com", "Password1!")

        assertEquals("test@example.com", graph.userRepository.getUserSessionFlow().first()?.email)
    }

    @Test
    fun enablingBiometricsKeepsTheFlagWithTheStoredDetails() = runBlocking {
        graph.userRepository.signInUser("test@example.com", "Password1!")
        // The flag is set after sign-in, so it must survive next to the details that sign-in
        // wrote.
        graph.userRepository.setBiometricValue(true)

        // the sign-in screen offers biometric sign-in on this flag
        assertEquals(true, graph.userRepository.getUserBasicDetailsFlow().first()?.isBiometricEnabled)
    }

    @Test
    fun eTicketCheckInWithTooFewCreditsIsRefused() {
        val locationManager = graph.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Gives the shadowed location service a fixed GPS location, so the check-in has a device
        // position to use.
        shadowOf(locationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.6909; longitude = -73.9915 },
        )
        val network = graph.network
        // The use case is wired from a check-in repository, the user repository for the signed-in
        // account, and a location repository over the shadowed LocationManager.
        val checkIn = ETicketCheckIn(
            CheckInRepositoryImpl(CheckInRemoteDataSourceImpl(network.apiCallHandler, network.talveLinApiService, graph.crashlytics), graph.users),
            graph.userRepository,
            LocationRepositoryImpl(
                PlaceSearchServiceImpl(locationManager, network.apiCallHandler, network.googleMapService, "key"),
                LocationSourceImpl(graph.database.getPreferenceDao(), graph.context.getSharedPreferences("places", Context.MODE_PRIVATE)),
            ),
        )
        // the test user holds 5 credits
        val showing = ProviderPerformanceInfo(
            99, 0, false, "2030-01-01", "m-1001", "sc-3003", "sc-3003", listOf("2D"), "m-1001", "th-2002",
            "07:00 PM", "th-2002", "tt-eticket",
        )

        // Signing in happens outside assertThrows, so the assertion covers only the check-in call.
        runBlocking { graph.userRepository.signInUser("test@example.com", "Password1!") }
        assertThrows(CheckInException.InsufficientCredits::class.java) {
            // ETicketCheckIn is called through its invoke operator with the showing, a seat and
            // the theater id.
            runBlocking { checkIn(showing, SeatInfo(1, 3, 1, "0000000001"), "th-2002") }
        }
    }

    @Test
    fun aChosenPlaceIsTheLocationPreferenceWithoutADeviceLocation() = runBlocking {
        // no last known location is set, so the device has no fix
        val locationManager = graph.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Same wiring as the check-in test, but with no fix set, so the preference can only come
        // from the stored place.
        val locations = LocationRepositoryImpl(
            PlaceSearchServiceImpl(locationManager, graph.network.apiCallHandler, graph.network.googleMapService, "key"),
            LocationSourceImpl(graph.database.getPreferenceDao(), graph.context.getSharedPreferences("places", Context.MODE_PRIVATE)),
        )
        val chosen = Place("Brooklyn", "Brooklyn, NY, USA", 40.6782, -73.9442, 1_700_000_000_000)
        locations.updateLocationPreference(chosen)

        // The stored place must come back equal in every field, timestamp included.
        assertEquals(Pair(true, chosen), locations.getLocationPreference())
    }

    @Test
    fun theatersByLocationAreTheNearestWithinTheRadius() = runBlocking {
        val network = graph.network
        // The use case reads theaters through a repository built over the remote source, the card
        // and user DAOs and the settings preferences, and it also takes the user repository.
        val theaters = GetAllTheatersByLocationUseCase(
            TheaterRepositoryImpl(
                TheaterRemoteDataSourceImpl(network.apiCallHandler, network.talveLinApiService, network.talveLinS3ApiService, graph.crashlytics),
                TheaterLocalDataSourceImpl(graph.database.getCardDao()),
                LastUpdateLocalDataSourceImpl(graph.database.getUserDao()),
                SettingsPropertiesLocalDataSourceImpl(graph.context.getSharedPreferences("settings", Context.MODE_PRIVATE), Moshi.Builder().build()),
            ),
            graph.userRepository,
        )
        // south of the two standard theaters: th-2003 is about 5 km away, th-2001 about 7 km
        val here = LocationInfo(longitude = -74.03, latitude = 40.70)

        // The radius is in metres. A radius of 6 000 takes th-2003 at about 5 km but not th-2001
        // at about 7 km. A radius of 8 000 takes both, nearest first.
        assertEquals(listOf("th-2003"), theaters.fetchTheatersByLocation(here, 6_000.0, 10).map { it.id })
        assertEquals(listOf("th-2003", "th-2001"), theaters.fetchTheatersByLocation(here, 8_000.0, 10).map { it.id })
    }
}
