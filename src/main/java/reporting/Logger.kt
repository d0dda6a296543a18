/*
 * Single-method sink for throwables; each implementation decides where they go.
 */
package reporting

/**
 * Where ErrorReporter sends the errors it reports.
 */
interface Logger {
    fun log(throwable: Throwable)
}
