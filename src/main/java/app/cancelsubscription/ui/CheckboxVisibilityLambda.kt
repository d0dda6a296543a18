/*
 * Draws the checkbox icon inside an animated-visibility block and ignores the scope it is given.
 */
package app.cancelsubscription.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.talvelin.app.R

/**
 * Implements an extension function type, so the receiver scope arrives as invoke's plain
 * parameter.
 */
object CheckboxVisibilityLambda : (@Composable AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Image(
            painter = painterResource(R.drawable.ic_checkbox),
            contentDescription = "Checked"
        )
    }
}
