// Stand-in for the session-analytics SDK's recording core (not served): no session is ever
// started, so there is no instance and network capture takes its no-op path.
package com.bravemex.core

import com.google.protobuf.MessageLite

class BraveMexCore private constructor() {

    // Failed responses per URL hash, shared by the response builders under its own lock.
    @JvmField
    val failedRequestCounts = HashMap<Int, Int>()

    fun addEvent(type: EventType, builder: MessageLite.Builder) {}

    companion object {
        @JvmStatic
        fun maybeGetInstance(): BraveMexCore? = null
    }
}
