/*
 * Draws a flat, transparent, 40 dp tall top app bar, padded on both sides by the horizontal margin
 * resource, with an optional back button, a title and a trailing row of actions. The title takes
 * all the width the other two leave, so the back button and the actions keep their natural sizes
 * at the edges. Both the back arrow and the title are drawn at high content alpha, and the title
 * uses the app's title style built from the Material typography.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.talvelin.app.R

@Composable
fun VirtualCardTopBar(
    modifier: Modifier = Modifier,
    showBackButton: Boolean,
    backOnClick: () -> Unit,
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        contentPadding = PaddingValues(
            start = dimensionResource(R.dimen.margin_horizontal),
            end = dimensionResource(R.dimen.margin_horizontal),
        ),
    ) {
        if (showBackButton) {
            // Provides high alpha in place of any inherited content alpha, so the arrow draws at
            // full emphasis.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                IconButton(onClick = backOnClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Default.ArrowBack,
                        contentDescription = null,
                    )
                }
            }
        }
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.high,
            LocalTextStyle provides AppTypography.getTitleStyle(MaterialTheme.typography),
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
            )
        }
        // Reserves at least 39 dp at the end even with the default empty actions, so the title
        // never stretches to the end padding.
        Row(modifier = Modifier.defaultMinSize(minWidth = 39.dp)) {
            actions()
        }
    }
}
