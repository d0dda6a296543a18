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
     * The amount is a double here, while PaymentRepository takes int cents. The two payment-intent
     * calls expect different types.
     */
    public abstract Object createPlanPaymentIntent(
            double amount,
            String currency,
            String planId,
            String userEmail,
            String billingAddress,
            Continuation<? super PaymentIntent> continuation
    ) throws ApiException;

    /**
     * Also declares ServerException, unlike the other calls here.
     */
    public abstract Object getPlans(
            Continuation<? super List<DPlan>> continuation
    ) throws ApiException, ApiUnavailableException, ServerException;

    /**
     * Declares no checked exceptions, although getPlans declares three.
     */
    public abstract Object getPlansForCode(
            String promoCode,
            Continuation<? super List<DPlan>> continuation
    );

    /**
     * paymentMethodId comes first, then planId. Both are Strings, so a swap compiles.
     */
    public abstract Object validatePaymentMethod(
            String paymentMethodId,
            String planId,
            Continuation<? super ValidatePaymentMethod> continuation
    ) throws ApiException, ApiUnavailableException;
}
