/*
 * Runnable that cancels a pending callback: it clears the callback's pending slot and removes the
 * callback from its handler only if the slot held something.
 */
package handler;

import scheduling.CallbackScheduler;

public final class RemoveCallbackTask implements Runnable {
    public final CallbackScheduler.PendingCallback.CancelTask task;

    public RemoveCallbackTask(CallbackScheduler.PendingCallback.CancelTask cancelTask) {
        this.task = cancelTask;
    }

    @Override
    public final void run() {
        CallbackScheduler.PendingCallback.CancelTask task = this.task;
        // getAndSet clears the slot atomically, so among concurrent runs only the first one
        // removes the callback.
        if (task.outer.pending.getAndSet(null) != null) {
            task.handler.removeCallbacks(task.outer);
        }
    }
}
