/*
 * Keeps a Crashlytics instance with a use case and a dispatcher, and offers a static call that
 * records an exception under a message.
 */
package app.barcode;

import app.subscription.UserFlowUseCase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ErrorReporter {
    public final FirebaseCrashlytics logger;
    public final UserFlowUseCase source;
    public final CoroutineDispatcher scope;

    public ErrorReporter(UserFlowUseCase userFlowUseCase, CoroutineDispatcher coroutineDispatcher) {
        this.source = userFlowUseCase;
        this.scope = coroutineDispatcher;
        this.logger = FirebaseCrashlytics.getInstance();
    }

    /**
     * Wraps e in a new Throwable so the message heads the report and e appears as its cause.
     */
    public static void report(String message, Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(new Throwable(message, e));
    }
}
