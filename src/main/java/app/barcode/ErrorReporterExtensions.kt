/*
 * Catches any Throwable from block, reports it, and returns null; being inline, block may return
 * from the calling function.
 */
package app.barcode

/**
 * Runs block; a failure is reported under label and gives null instead of reaching the caller.
 */
inline fun <R> ErrorReporter.runCatching(label: String, block: () -> R): R? =
    try {
        block()
    } catch (e: Throwable) {
        ErrorReporter.report(label, e)
        null
    }
