/*
 * A composable function object that only runs the content it was given.
 */
package app.ui

import androidx.compose.runtime.Composable

class ContentWrapperLambda(
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()
    }
}
