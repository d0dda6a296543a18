package app.barcode;

import app.subscription.UserFlowUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

import media.util.Logging;

import reporting.Logger;

public final class ErrorReporter {
    public final Logger logger;
    public final UserFlowUseCase source;
    public final CoroutineDispatcher scope;

    public ErrorReporter(UserFlowUseCase userFlowUseCase, CoroutineDispatcher coroutineDispatcher) {
        this.source = userFlowUseCase;
        this.scope = coroutineDispatcher;
        // The logger is captured once, at construction.
        this.logger = Logging.getLogger();
    }

    /**
     * Static, so it uses a fresh logger lookup rather than the instance field.
     */
    public static void report(String message, Throwable e) {
        // Wrapping keeps the message and makes the original error the cause.
        Logging.getLogger().log(new Throwable(message, e));
    }
}
