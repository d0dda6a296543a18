/*
 * Combines a list of NotifyingFuture inputs into one future whose value is the list of their
 * results in input order. The constructor fills values with one null per input, sets remaining to
 * the input count, and gives each input a CombinedFutureListener holding its index. Those
 * listeners fill the slots and count remaining down, and the one that reaches zero passes a copy
 * of values to callback.set. Completion state, listeners, cancellation and timed waits all go to
 * delegate, which is built by FutureAdapter.adapt over a CombinedResolver.
 */
package concurrent.futures;

import app.ui.util.ExecutorUtils;

import async.NotifyingFuture;

import callback.FutureAdapter;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombinedFuture<V> implements NotifyingFuture<List<V>> {
    public List<? extends NotifyingFuture<? extends V>> futures;
    public FutureAdapter.Completion<List<V>> callback;
    public ArrayList<V> values;
    /**
     * Final and set to false by the constructor; with false, a failed or cancelled input just
     * leaves null in its slot.
     */
    public final boolean allMustSucceed;
    /**
     * Starts at the input count, and each listener decrements it once.
     */
    public final AtomicInteger remaining;
    public final NotifyingFuture<List<V>> delegate;

    @Override
    public List<V> get() throws InterruptedException, ExecutionException {
        // Wait on each input first; a failed input stops the waiting when all must succeed.
        List<? extends NotifyingFuture<? extends V>> futures = this.futures;
        if (futures != null && !this.isDone()) {
            Iterator iterator = futures.iterator();

            outer:
            while (iterator.hasNext()) {
                NotifyingFuture future = (NotifyingFuture) iterator.next();

                while (!future.isDone()) {
                    // Error and InterruptedException propagate at once. Any other Throwable from
                    // an input is caught here, and the result is then taken from delegate.get()
                    // below.
                    try {
                        future.get();
                    } catch (Error exception) {
                        throw exception;
                    } catch (InterruptedException exception) {
                        throw exception;
                    } catch (Throwable exception) {
                        if (this.allMustSucceed) {
                            break outer;
                        }
                    }
                }
            }
        }

        return (List) this.delegate.get();
    }

    @Override
    public List<V> get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Skips the per-input waiting that get() does and waits on delegate alone.
        return (List) this.delegate.get(timeout, unit);
    }

    public CombinedFuture(ArrayList<? extends NotifyingFuture<? extends V>> futures, TaskExecutor executor) {
        this.futures = futures;
        this.values = new ArrayList(futures.size());
        this.allMustSucceed = false;
        this.remaining = new AtomicInteger(futures.size());
        // delegate must exist before the addListener call on the next line, which forwards to it.
        this.delegate = FutureAdapter.adapt(new CombinedResolver<>(this));
        this.addListener(new CallbackHub(this), ExecutorUtils.listenerExecutor());
        // With no inputs no listener will ever fire, so an empty list is published at once.
        if (this.futures.isEmpty()) {
            this.callback.set(new ArrayList(this.values));
        } else {
            ArrayList<V> values;
            int i;
            // Prefills one null per input so listeners can call values.set(index) in any order;
            // set on a shorter list would throw IndexOutOfBoundsException. With 3 inputs, values
            // becomes [null, null, null].
            for (values = this.values, i = 0; i < this.futures.size(); ++i) {
                values.add(null);
            }

            List futureList = this.futures;

            // Listeners are attached only after the prefill, so one that runs at once for an
            // already finished input finds its slot present.
            for (i = 0; i < futureList.size(); ++i) {
                NotifyingFuture future = (NotifyingFuture) futureList.get(i);
                future.addListener(new CombinedFutureListener(this, i, future), executor);
            }

        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        List futures = this.futures;
        if (futures != null) {
            Iterator iterator = futures.iterator();

            // Cancels every input with the same flag before the delegate; the value returned is
            // the delegate's alone.
            while (iterator.hasNext()) {
                NotifyingFuture future = (NotifyingFuture) iterator.next();
                future.cancel(mayInterruptIfRunning);
            }
        }

        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.delegate.isDone();
    }
}
