/*
 * Returns a click callback that calls showSheet with the given arguments.
 */
package app.ui.registeraddress

fun StateFieldClickAction(
    focusState: d1.a4_2,
    scope: kotlinx.coroutines.CoroutineScope,
): () -> Unit = {
    showSheet(focusState, scope)
}
