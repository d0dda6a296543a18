/*
 * Runs submitted tasks one after another on the wrapped executor, in the order they were given.
 */
package app.dispatch

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    /**
     * A null active means no task has been handed to the executor yet.
     */
    private var active: Runnable? = null
    private val lock = Any()

    fun scheduleNext() {
        synchronized(lock) {
            val next = tasks.poll()
            active = next
            if (next != null) {
                executor.execute(next)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            // Each wrapper calls scheduleNext in finally, so the next task starts even when the
            // command throws.
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            // A new task starts at once only when the executor is idle, so at most one runs at any
            // time.
            if (active == null) {
                scheduleNext()
            }
        }
    }
}
