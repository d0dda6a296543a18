// Stand-in for the session-analytics SDK's request id counter (not served): one per process.
package com.bravemex.core

import java.util.concurrent.atomic.AtomicInteger

object RequestIds {
    val counter = AtomicInteger()
}
