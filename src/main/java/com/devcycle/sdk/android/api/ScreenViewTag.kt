/*
 * Writes one "Screen view: <name>" line to the reporter's logger per call; @JvmStatic lets Java
 * callers skip INSTANCE.
 */
package com.devcycle.sdk.android.api

import app.barcode.ErrorReporter

/**
 * The screens' screen-view tag: each shown screen leaves its name in the crash log, so a report
 * tells which screens led up to it.
 */
object ScreenViewTag {
    @JvmStatic
    fun tag(reporter: ErrorReporter, screen: String) {
        reporter.logger.log("Screen view: $screen")
    }
}
