/*
 * Declares payment calls. createPaymentIntent builds a PaymentIntent from an integer amount, a
 * customer id, Stripe price and product ids, and gift recipient and sender ids, and declares only
 * ApiException. fetchPaymentConfig completes with the list of Bundle offers.
 */
package app.repository;

import com.talvelin.domain.model.Bundle;
import java.util.List;
import com.talvelin.domain.model.PaymentIntent;

import auth.ApiException;
import auth.ApiUnavailableException;

import kotlin.coroutines.Continuation;

public interface PaymentRepository {
    Object createPaymentIntent(
            int amount,
            String customerId,
            String stripePriceId,
            String stripeProductId,
            String giftRecipientId,
            String giftSenderId,
            Continuation<? super PaymentIntent> continuation
    ) throws ApiException;

    Object fetchPaymentConfig(Continuation<? super List<Bundle>> continuation) throws ApiException, ApiUnavailableException;
}
