/*
 * Declares one operation that confirms a PaymentMethod against a configuration and returns an
 * untyped result.
 */
package app.paymentsheet.bridge;

import com.stripe.android.model.PaymentMethod;

public interface PaymentMethodConfirmer {
    Object confirmPaymentMethod(PaymentMethod paymentMethod, com.stripe.android.paymentsheet.b_2.c configuration);
}
