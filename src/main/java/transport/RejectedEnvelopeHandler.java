/*
 * Handles tasks that a thread pool refuses to run. For an envelope-sender task, it removes the
 * envelope from the store unless the stored hint is a cached hint. It then marks submission and
 * completion hints as rejected and logs a warning. It ignores every other rejected runnable: it
 * neither runs it nor throws.
 */
package transport;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import envelopes.EnvelopeStore;
import sentry.util.TypeCheckHints;
import hinttypes.CachedHint;
import hinttypes.CompletionHint;
import hinttypes.SubmissionHint;
import sentrycore.LogLevel;
import sentrycore.Logger;

public final class RejectedEnvelopeHandler implements RejectedExecutionHandler {

    public final EnvelopeStore sentryTransport;
    public final Logger logger;

    public RejectedEnvelopeHandler(EnvelopeStore sentryTransport, Logger logger) {
        this.sentryTransport = sentryTransport;
        this.logger = logger;
    }

    @Override
    public final void rejectedExecution(final Runnable runnable, ThreadPoolExecutor executor) {
        // Only envelope senders get this handling; other runnables are dropped without a log
        // entry.
        if (runnable instanceof AsyncTransport.EnvelopeSender) {
            // Envelopes that are not marked as cached are dropped from the store
            if (!CachedHint.class.isInstance(((AsyncTransport.EnvelopeSender) runnable).hint.storage.get("sentry:typeCheckHint"))) {
                this.sentryTransport.discard(((AsyncTransport.EnvelopeSender) runnable).envelope);
            }
            Object typeCheckHint = TypeCheckHints.getTypeCheckHint(((AsyncTransport.EnvelopeSender) runnable).hint);
            // The cached, submission and completion checks are independent, so one hint that
            // matches several of them gets each matching action.
            if (SubmissionHint.class.isInstance(((AsyncTransport.EnvelopeSender) runnable).hint.storage.get("sentry:typeCheckHint")) && typeCheckHint != null) {
                ((SubmissionHint) typeCheckHint).markRejected();
            }
            Object storedHint = ((AsyncTransport.EnvelopeSender) runnable).hint.storage.get("sentry:typeCheckHint");
            // isInstance returns false for null, so markRejected runs only on a present completion
            // hint.
            if (CompletionHint.class.isInstance(((AsyncTransport.EnvelopeSender) runnable).hint.storage.get("sentry:typeCheckHint")) && storedHint != null) {
                ((CompletionHint) storedHint).markRejected();
            }
            // The warning is logged for every rejected envelope sender, whether or not its
            // envelope was discarded.
            this.logger.log(LogLevel.WARNING, "Envelope rejected", new Object[0]);
        }
    }
}
