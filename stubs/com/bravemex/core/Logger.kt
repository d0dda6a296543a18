// Stand-in for the session-analytics SDK's log capture (not served): records nothing.
package com.bravemex.core

import logging.LogEntry

object Logger {

    @JvmStatic
    fun log(level: LogEntry.Level, tag: String, message: String) {}
}
