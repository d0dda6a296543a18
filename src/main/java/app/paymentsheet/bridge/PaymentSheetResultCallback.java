/*
 * Receives the PaymentSheetResult through one callback method.
 */
package app.paymentsheet.bridge;

import com.stripe.android.paymentsheet.PaymentSheetResult;

public interface PaymentSheetResultCallback {
    void onPaymentSheetResult(PaymentSheetResult paymentSheetResult);
}
