package app.data.user

import ig.Task
import ig.d_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskResultListener<TResult>(private val continuation: Continuation<String>) :
    d_2<TResult> {
    /**
     * A continuation resumes only once, so a second call here throws IllegalStateException.
     */
    override fun a(task: Task<TResult?>) {
        if (task.n()) {
            val result = task.j() as String
            continuation.resume(result)
        } else {
            continuation.resumeWithException(task.i() as Throwable)
        }
    }
}
