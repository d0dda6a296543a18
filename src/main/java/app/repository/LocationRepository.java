/*
 * Declares location handling in suspend form: searching and listing places, reading location info,
 * and saving, updating, clearing or reading the preferred place.
 */
package app.repository;

import kotlin.Pair;
import com.talvelin.domain.model.location.LocationInfo;
import com.talvelin.domain.model.location.Place;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LocationRepository {
    Object getSavedPlaces(Continuation<? super List<Place>> continuation);

    Object saveLocationPreference(Place currentLocation, Continuation<? super Unit> continuation);

    Object getLocationInfo(Continuation<? super LocationInfo> continuation);

    Object searchPlaces(String searchString, Continuation<? super List<Place>> continuation);

    Object clearLocationPreference(Continuation<? super Unit> continuation);

    Object updateLocationPreference(Place selectedPlace, Continuation<? super Unit> continuation);

    /**
     * Completes with a pair of a Boolean and a Place rather than a Place alone;
     * LocationPreferenceContinuation carries this call's suspended state.
     */
    Object getLocationPreference(Continuation<? super Pair<Boolean, Place>> continuation);
}
