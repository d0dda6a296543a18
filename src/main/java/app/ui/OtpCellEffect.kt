/*
 * When shouldDelay is true, launches a coroutine in scope that waits 350 ms, then reports "|" for
 * an empty value and "" otherwise.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun OtpCellEffect(
    shouldDelay: Boolean,
    scope: CoroutineScope,
    onValueChange: (String) -> Unit,
    value: String
) {
    if (shouldDelay) {
        scope.launch {
            delay(350) //ms
            onValueChange(if (value.isEmpty()) "|" else "")
        }
    }
}
