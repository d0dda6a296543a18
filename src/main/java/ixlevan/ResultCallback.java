/*
 * Declares a callback that receives either a StripeModel result or a PaymentError.
 */
package ixlevan;

import com.stripe.android.core.model.StripeModel;

import errors.PaymentError;

public interface ResultCallback<ResultType extends StripeModel> {

    void onSuccess(ResultType result);

    void onError(PaymentError error);

}
