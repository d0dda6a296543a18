/*
 * Supplies the saved payment selection through a Kotlin suspend-style call that returns the
 * SavedSelection or a suspension marker, and accepts a PaymentSelection through dispatchSelection.
 */
package app.paymentsheet.bridge;

import com.stripe.android.paymentsheet.model.PaymentSelection;
import com.stripe.android.paymentsheet.model.SavedSelection;

import kotlin.coroutines.Continuation;

public interface SavedSelectionProvider {
    Object getSavedSelection(boolean isCustomerIdSet, boolean isPaymentIntent, Continuation<? super SavedSelection> continuation);
    void dispatchSelection(PaymentSelection savedSelection);
}
