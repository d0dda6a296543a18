/*
 * Callback that, on each invocation, submits a MultiTask built from its fixed events list,
 * swallowing any submission exception.
 */
package app.jalrinia

import app.tasks.MultiTask
import v9.v_2

internal class EventUploader(private val events: List<Map<String, Any>>) :
    Function2<String, Int?, Unit> {
    override fun invoke(s: String, i: Int?) {
        val task = MultiTask(3, i, events)
        try {
            v_2.c().execute(task)
        } catch (e: Exception) {
            // Exceptions are ignored
        }
    }
}
