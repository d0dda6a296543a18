package app.data.dao;

import app.local.model.LocalPlace;
import runtime.Unit;
import kotlin.coroutines.Continuation;
import coroutines.ContinuationImpl;

/**
 * Suspending access to stored LocalPlace rows; each method completes through the continuation it
 * is given.
 */
public interface TheaterDao2 {
    Object findByName(String str, Continuation<? super LocalPlace> continuation);

    Object getAll(ContinuationImpl continuationImpl);

    Object insert(LocalPlace localPlace, Continuation<? super Unit> continuation);
}
