package app.data.dao;

import app.local.model.LocalReservationMetrics;
import runtime.Unit;
import kotlin.coroutines.Continuation;

public interface MetricsDao {
    Object getAll(Continuation<? super LocalReservationMetrics> continuation);

    Object insert(LocalReservationMetrics localReservationMetrics, Continuation<? super Unit> continuation);
}
