/*
 * A composable function object that draws one icon from the given vector and description, leaving
 * the tint unspecified so the vector keeps its own colors.
 */
package app.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class TitleTextLambda(
    private val imageVector: ImageVector,
    private val contentDescription: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            tint = Color.Unspecified,
        )
    }
}
