/*
 * Puts a card's trimmed number on the clipboard, then sets the copied flag to false and, after
 * suspending for two seconds, to true.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.delay

suspend fun CopyCardNumberEffect(
    clipboardManager: ClipboardManager,
    virtualCard: CardState,
    copiedState: MutableState<Boolean>
) {
    // The state must be CardState.Data; any other state makes the cast throw.
    clipboardManager.setText(
        AnnotatedString(
            (virtualCard as CardState.Data).card.cardNumber.trim()
        )
    )
    copiedState.value = false
    delay(2000L)
    copiedState.value = true
}
