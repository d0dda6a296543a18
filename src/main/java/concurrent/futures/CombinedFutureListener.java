/*
 * Runs when one input of a CombinedFuture finishes and records that input's outcome at its own
 * index. This happens only while the combined future is not done and its values list is present. A
 * cancellation or an input failure is acted on only when allMustSucceed is set, while an Error
 * always goes to callback.setException. In every case remaining is decremented once, and the
 * listener that takes it to zero publishes a copy of values.
 */
package concurrent.futures;

import async.NotifyingFuture;

import com.google.crypto.tink.shaded.protobuf.i1_2;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombinedFutureListener implements Runnable {
    public final CombinedFuture combined;
    public final int index;
    public final NotifyingFuture future;

    public CombinedFutureListener(CombinedFuture combined, int index, NotifyingFuture future) {
        this.combined = combined;
        this.index = index;
        this.future = future;
    }

    @Override
    public void run() {
        AtomicInteger remaining = this.combined.remaining;
        ArrayList values = this.combined.values;
        // Read once at the start, so a later completion of the combined future does not change the
        // path this run takes.
        boolean done = this.combined.isDone();
        boolean allMustSucceed = this.combined.allMustSucceed;
        if (!done && values != null) {
            try {
                try {
                    i1_2.l("Tried to set value from future which is not done", this.future.isDone());
                    // With allMustSucceed false, every failure caught below is ignored and this
                    // index keeps its null.
                    values.set(this.index, FutureUtils.getDone(this.future));
                } catch (CancellationException exception) {
                    if (allMustSucceed) {
                        this.combined.cancel(false);
                    }
                } catch (ExecutionException exception) {
                    if (allMustSucceed) {
                        this.combined.callback.setException(exception.getCause());
                    }
                } catch (RuntimeException exception) {
                    if (allMustSucceed) {
                        this.combined.callback.setException(exception);
                    }
                } catch (Error error) {
                    this.combined.callback.setException(error);
                }
            } finally {
                // The last finished input publishes the collected values.
                int left = remaining.decrementAndGet();
                // Each input counts down in finally, even when storing its value fails. With 3
                // inputs finishing as index 2, then 0, then 1, remaining goes 3, 2, 1, 0, and the
                // run for index 1 publishes.
                i1_2.l("Less than 0 remaining futures", left >= 0);
                if (left == 0) {
                    ArrayList finalValues = this.combined.values;
                    if (finalValues != null) {
                        // A new ArrayList is published, so later writes to values do not change
                        // the list passed to callback.
                        this.combined.callback.set(new ArrayList(finalValues));
                    } else {
                        i1_2.l((String) null, this.combined.isDone());
                    }
                }
            }
        } else {
            i1_2.l("Future was done before all dependencies completed", allMustSucceed);
        }
    }
}
