/*
 * Function object that passes the text as an AnnotatedString to clipboard.c, then calls onCopy.
 */
package app.waitlist.success

import androidx.compose.ui.text.AnnotatedString
import o2.c1_2

class CopyTextAction(
    private val clipboard: c1_2,
    private val text: String,
    private val onCopy: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        clipboard.c(AnnotatedString(text))
        onCopy()
    }
}
