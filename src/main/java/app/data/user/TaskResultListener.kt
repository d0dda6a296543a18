/*
 * Bridges a Play services Task to a coroutine Continuation: a successful task resumes it with its
 * result read as a String, and a failed task resumes it with the task's exception.
 */
package app.data.user

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskResultListener<TResult>(private val continuation: Continuation<String>) :
    OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            val result = task.result as String
            continuation.resume(result)
        } else {
            continuation.resumeWithException(task.exception as Throwable)
        }
    }
}
