package app.repository;

import com.talvelin.domain.model.location.LocationInfo;
import com.talvelin.domain.model.location.Place;

import kotlin.Unit;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * No method here declares a checked exception.
 */
public interface LocationRepository {

    Object clearLocationPreference(
            Continuation<? super Unit> continuation
    );

    Object getLocationInfo(
            Continuation<? super LocationInfo> continuation
    );

    /**
     * The return type is Serializable and the Continuation is raw, so check for the suspension
     * marker before casting.
     */
    Serializable getLocationPreference(
            Continuation continuation
    );

    Object getSavedPlaces(
            Continuation<? super List<Place>> continuation
    );

    /**
     * Takes the same Place argument as updateLocationPreference.
     */
    Object saveLocationPreference(
            Place place,
            Continuation<? super Unit> continuation
    );

    Object searchPlaces(
            String query,
            Continuation<? super List<Place>> continuation
    );

    Object updateLocationPreference(
            Place place,
            Continuation<? super Unit> continuation
    );
}
