package app.location;

import com.talvelin.domain.model.location.Place;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps the chosen place. The Continuation methods are suspend functions.
 */
public interface LocationSource {
    Place castToPlace();

    Serializable readSavedState(Continuation continuation);

    Unit savePlace(Place place);

    /**
     * Suspends, unlike savePlace.
     */
    Object setPlace(Place place, Continuation<? super Unit> continuation);

    Unit clearPlace();
}
