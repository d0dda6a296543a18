/*
 * A coroutine body that delivers a stored result to a ResultCallback once it runs. If the stored
 * result holds no exception, onSuccess gets the value cast to StripeModel; otherwise onError gets
 * a PaymentError built from the throwable. create copies the result and callback into a new
 * instance. invoke builds that instance and runs its invokeSuspend at once with Unit.
 */
package ixlevan;

import com.stripe.android.core.model.StripeModel;

import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;
import coroutines.Continuation;
import errors.PaymentError;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import scopes.CoroutineScope;
import stdlib.Result;
import stdlib.Results;
import stdlib.Unit;

@DebugMetadata(c = "com.stripe.android.Stripe$dispatchResult$2", f = "Stripe.kt", l = {}, m = "invokeSuspend")
public final class DispatchResultContinuation extends SuspendLambda implements Function2 {
    public final ResultCallback<StripeModel> callback;
    public final Object result;

    public DispatchResultContinuation(Object result, ResultCallback<StripeModel> resultCallback, Continuation<? super DispatchResultContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.result = result;
        this.callback = resultCallback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each call returns a fresh instance that holds the same result and callback references.
        return (Continuation<Unit>) (Continuation) new DispatchResultContinuation(this.result, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DispatchResultContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(outcome);
        Object result = this.result;
        // exceptionOrNull returns the throwable when the stored result is a failure, so a null
        // here selects the success branch.
        Throwable error = Result.exceptionOrNull(result);
        ResultCallback<StripeModel> resultCallback = this.callback;
        if (error == null) {
            // The cast requires a successful value to be a StripeModel; any other type throws
            // ClassCastException.
            resultCallback.onSuccess((StripeModel) result);
        } else {
            int stability = PaymentError.STABILITY;
            resultCallback.onError(PaymentError.Factory.create(error));
        }
        // Returning Unit rather than the suspended marker means the body finishes in a single
        // step.
        return Unit.INSTANCE;
    }
}
