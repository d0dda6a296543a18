package app.barcode

/**
 * Runs block and reports a failure under tag; the failure still reaches the caller.
 */
inline fun <T> ErrorReporter.runCatching(tag: String, block: () -> T): T =
    try {
        block()
    } catch (e: Throwable) {
        ErrorReporter.report(tag, e)
        throw e
    }
