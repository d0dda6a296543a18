/*
 * Holds the suspended state of LocationRepositoryImpl.getLocationPreference between resumptions:
 * result carries the value delivered on resume, label the step reached, and L$0 a slot for a saved
 * value.
 */
package app.repository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.talvelin.domain.repository.LocationRepositoryImpl",
        f = "LocationRepository.kt",
        l = {38, 39},
        m = "getLocationPreference"
)
public final class LocationPreferenceContinuation extends ContinuationImpl {

    public Object L$0;
    public Object result;
    public int label;
    public final LocationRepositoryImpl repository;

    public LocationPreferenceContinuation(LocationRepositoryImpl repository, Continuation<? super LocationPreferenceContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit while keeping the step number in the low bits; for example, label 1
        // becomes 0x80000001, which is -2147483647.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the suspending method with this same object, so that it can continue from the
        // saved state.
        return this.repository.getLocationPreference(this);
    }
}
