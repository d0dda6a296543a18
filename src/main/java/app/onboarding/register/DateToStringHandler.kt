package app.onboarding.register

import java.util.Date

/**
 * Takes a string but holds a Date callback.
 */
internal class DateToStringHandler(
    private val callback: (Date) -> Unit
) : (String) -> Unit {
    /**
     * The incoming string is never read.
     */
    override fun invoke(date: String) {
        // The callback itself is not invoked here.
        callback.toString()
    }
}
