/*
 * Declares plan purchase calls: listing plans, listing plans for a code, creating a PaymentIntent
 * for a plan and validating a payment method. Only getPlans also declares ServerException, and
 * getPlansForCode declares no exception.
 */
package app.repository;

import com.talvelin.domain.model.DPlan;
import com.talvelin.domain.model.PaymentIntent;
import com.talvelin.domain.model.ValidatePaymentMethod;

import auth.ApiException;
import auth.ApiUnavailableException;
import auth.ServerException;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PlanRepository {
    /**
     * The price is a double here, unlike the int amount in PaymentRepository.createPaymentIntent,
     * so a value cannot pass between the two without conversion.
     */
    Object createPlanPaymentIntent(
            double planPrice,
            String stripeCustomerId,
            String priceId,
            String productId,
            String couponCode,
            Continuation<? super PaymentIntent> continuation
    ) throws ApiException;

    Object getPlans(Continuation<? super List<DPlan>> continuation) throws ApiException, ApiUnavailableException, ServerException;

    Object validatePaymentMethod(
            String paymentMethodId,
            String token,
            Continuation<? super ValidatePaymentMethod> continuation
    ) throws ApiException, ApiUnavailableException;

    Object getPlansForCode(String code, Continuation<? super List<DPlan>> continuation);
}
