package app.repository;

import com.talvelin.domain.model.PaymentIntent;

import auth.ApiException;
import auth.ApiUnavailableException;

import kotlin.coroutines.Continuation;

public interface PaymentRepository {
    /**
     * The amount is an int of cents, so 12.50 must arrive as 1250. Only ApiException is declared.
     */
    public abstract Object createPaymentIntent(
            int cents,
            String currency,
            String movieId,
            String theaterId,
            String screeningId,
            String projectionType,
            Continuation<? super PaymentIntent> continuation
    ) throws ApiException;

    /**
     * A raw Continuation leaves the result type unstated, so callers must cast.
     */
    public abstract Object fetchPaymentConfig(
            Continuation continuation
    ) throws ApiException, ApiUnavailableException;
}
