/*
 * Moves event batches from the batch manager's current slot into a shared queue and removes them
 * again, keeping the queue's running byte total in step. flush swaps in a fresh current batch and
 * enqueues the old one unless it holds no events; the purge methods delete a batch's storage and
 * dequeue batches one by one or by session. Where this object's lock and the batch manager's lock
 * are both held, this object's is taken first.
 */
package event.storage;

import com.bravemex.core.x_2;

import app.log.PrefixLogger;
import batchqueue.ScreeningStatus;

import java.io.IOException;
import java.util.Iterator;

public final class PersistenceManager {
  public final PrefixLogger logger = new PrefixLogger("persistence");
  public x_2 session;
  public final ScreeningStatus queue;
  public final EventBatchManager batchManager;

  public PersistenceManager(x_2 session, ScreeningStatus queue, EventBatchManager batchManager) {
    this.session = session;
    this.queue = queue;
    this.batchManager = batchManager;
  }

  public final synchronized void purgeSession(x_2 target) {
    // The iterator's remove lets matching batches be dropped while the queue is being walked.
    Iterator iterator = this.queue.items.iterator();

    while (iterator.hasNext()) {
      BaseBatch batch = (BaseBatch) iterator.next();
      // Only batches for which session.c(target) is true are affected; each is dequeued and its
      // size subtracted even when purge throws.
      if (batch.context.session.c(target)) {
        try {
          batch.purge();
        } catch (Throwable throwable) {
          this.logger.error("Failed to purge batch", throwable);
        }

        iterator.remove();
        this.queue.totalBytes -= batch.byteSize();
      }
    }
  }

  public final synchronized void replaceCurrentBatch() throws IOException {
    BaseBatch batch;
    synchronized (this.batchManager) {
      batch = this.batchManager.currentBatch;
    }

    // A batch with events is flushed into the queue; an empty or missing one is finished and
    // discarded and a new batch takes its place, so no empty batch is enqueued.
    if (batch != null && batch.eventCount != 0) {
      this.flush();
    } else {
      EventBatchManager manager = this.batchManager;
      synchronized (manager) {
        manager.logger.verbose("Replacing current batch with new batch");
        BaseBatch previous = manager.currentBatch;
        if (previous != null) {
          previous.finish();
        }
        manager.currentBatch = manager.createBatch();
      }
    }
  }

  public final synchronized void flush() throws IOException {
    EventBatchManager manager = this.batchManager;
    BaseBatch batch;
    synchronized (manager) {
      batch = manager.currentBatch;
      if (batch != null && batch.eventCount == 0) {
        // An empty batch stays current and is not flushed.
        batch = null;
      } else {
        // A new batch is created even when current was null, though nothing is then enqueued.
        manager.currentBatch = manager.createBatch();
        if (batch != null) {
          batch.finish();
        }
      }
    }
    if (batch != null) {
      this.logger.verbose("Flushing event batch.");
      // Enqueuing happens outside the manager lock; a 512-byte batch raises totalBytes from 1,000
      // to 1,512, and purging it subtracts the same amount.
      this.queue.items.add(batch);
      this.queue.totalBytes += batch.byteSize();
    } else {
      this.logger.verbose("Flushing skipped, no new event batch.");
    }

  }

  public final synchronized void purgeBatch(BaseBatch batch) {
    // A group is purged through its parts, recursing so each leaf batch is purged, removed and
    // subtracted on its own.
    if (batch instanceof MergedEventBatch) {
      this.logger.debug("Purging a MergedEventBatch");
      MergedEventBatch group = (MergedEventBatch) batch;
      Iterator iterator = group.batches.iterator();

      while (iterator.hasNext()) {
        BaseBatch part = (BaseBatch) iterator.next();
        this.purgeBatch(part);
      }
    } else {
      this.logger.debug("Purging a single EventBatch " + batch.context.toString());

      try {
        batch.purge();
      } catch (Throwable throwable) {
        this.logger.error("Failed to purge batch", throwable);
      }

      // Removal and subtraction run even after a failed purge, so a batch that cannot be deleted
      // still leaves the queue.
      this.queue.items.remove(batch);
      this.queue.totalBytes -= batch.byteSize();
    }
  }

  public final synchronized void clearSession(x_2 target) {
    BaseBatch current;
    synchronized (this.batchManager) {
      current = this.batchManager.currentBatch;
    }

    // A matching current batch is purged and the slot set to null; the next flush or replace then
    // creates a fresh batch.
    if (current != null && current.context.session.c(target)) {
      try {
        EventBatchManager manager = this.batchManager;
        BaseBatch active = manager.currentBatch;
        if (active != null) {
          active.purge();
        }
        manager.currentBatch = null;
      } catch (Throwable throwable) {
        this.logger.error("Failed to purge current batch", throwable);
      }
    }

    // Queued batches of the session are purged afterwards, even when purging the current batch
    // failed.
    this.purgeSession(target);
  }

  /**
   * Not synchronized on this object; it takes the manager lock, then sessionLock, to swap the
   * manager's session before replacing the current batch. An IOException while replacing becomes
   * SessionError with code persistenceError, without the original cause attached.
   */
  public final void updateSession(x_2 next) throws ErrorCodes.SessionError {
    this.logger.verbose("Updating session in PersistenceManager");
    EventBatchManager manager = this.batchManager;
    synchronized (manager) {
      synchronized (manager.sessionLock) {
        manager.logger.verbose("Updating session in EventBatchManager");
        manager.session = next;
      }
    }
    this.session = next;

    try {
      this.replaceCurrentBatch();
    } catch (IOException e) {
      throw new ErrorCodes.SessionError("persistenceError");
    }
  }
}
