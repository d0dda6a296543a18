/*
 * A string action that holds a date callback; the string argument goes unused.
 */
package app.personalinfo

import java.util.Date

class TextLogAction(
    private val callback: (Date) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        callback.toString()
    }
}
