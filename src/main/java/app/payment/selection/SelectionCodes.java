/*
 * Maps a payment selection to a short code string: fixed codes for Google Pay and Link, the
 * payment-method type code for new and saved selections, and null for a null selection.
 */
package app.payment.selection;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.paymentsheet.model.PaymentSelection;

import errors.UnmatchedBranchException;

public final class SelectionCodes {
    public static final String codeOf(PaymentSelection selection) {
        String str;
        if (selection instanceof PaymentSelection.GooglePay) {
            str = "google_pay";
        } else if (selection instanceof PaymentSelection.Link) {
            str = "link";
        } else if (selection instanceof PaymentSelection.New) {
            str = ((PaymentSelection.New) selection).e().b;
        } else if (selection instanceof PaymentSelection.Saved) {
            PaymentMethod.Type type = ((PaymentSelection.Saved) selection).b.f;
            // A saved method with no type yields null rather than throwing.
            str = type != null ? type.b : null;
        } else {
            // Any other non-null subtype throws UnmatchedBranchException, so every new selection
            // kind needs its own branch here.
            if (selection != null) {
                throw new UnmatchedBranchException();
            }
            str = null;
        }
        return str;
    }
}
