/*
 * Holds a shared map from PathKey to RequestPath, plus an atomic slot for one pending PathKey and
 * one default RequestPath that the companion object builds once.
 */
package app.config

import collection.KeyMap
import key.PathKey
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.i0_2
import path.PathStep
import path.RequestPath

class ConfigHolder {

    @JvmField
    val listeners = KeyMap<PathKey, RequestPath<*, *, *>>()
    /**
     * AtomicReference lets threads set and read the pending key without a lock, and it starts out
     * holding null.
     */
    @JvmField
    val pendingRequest = AtomicReference<PathKey>()

    companion object {
        // default request over Object types with a single step
        @JvmField
        val defaultRequest: RequestPath<*, *, *> = RequestPath(
            Any::class.java,
            Any::class.java,
            Any::class.java,
            listOf(
                PathStep(
                    Any::class.java,
                    Any::class.java,
                    Any::class.java,
                    emptyList(),
                    i0_2(),
                    null
                )
            ),
            null
        )
    }

}
