/*
 * Declares the operations for confirming an intent and reading its outcome. confirmPaymentIntent
 * starts confirmation through an AuthHost with request options. The two boolean checks test
 * whether an Intent and request code carry a payment or a setup result. The matching parse method
 * turns that Intent into a Result through a continuation.
 */
package ixlevan;

import android.content.Intent;

import com.stripe.android.PaymentIntentResult;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.core.networking.ApiRequest;
import com.stripe.android.model.ConfirmStripeIntentParams;

import auth.AuthHost;
import coroutines.Continuation;
import stdlib.Result;
import stdlib.Unit;

public interface IntentResultHandler {

    Object confirmPaymentIntent(AuthHost viewModel, ConfirmStripeIntentParams confirmStripeIntentParams, ApiRequest.Options options, Continuation<? super Unit> continuation);

    /**
     * The two checks pair with the two parse methods: one pair for payment results and one for
     * setup results.
     */
    boolean isPaymentResult(Intent result, int requestCode);

    boolean isSetupResult(Intent result, int requestCode);

    Object parsePaymentIntentResult(Intent result, Continuation<? super Result<PaymentIntentResult>> continuation);

    Object parseSetupIntentResult(Intent result, Continuation<? super Result<SetupIntentResult>> continuation);
}
