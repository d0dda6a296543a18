/*
 * Suspending contract, seen from Java as methods that take a continuation, for getting the current
 * location and searching places by a query string.
 */
package app.location;

import com.talvelin.domain.model.location.LocationInfo;
import com.talvelin.domain.model.location.Place;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Service for searching and retrieving place information
 */
public interface PlaceSearchService {
    Object getCurrentLocation(Continuation<? super LocationInfo> continuation);
    Object searchPlaces(String query, Continuation<? super List<Place>> continuation);
}
