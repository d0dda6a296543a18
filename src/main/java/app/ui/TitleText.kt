/*
 * Material Text fixed to white, using the app's title style by default and no alignment unless one
 * is given.
 */
package app.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTypography

/**
 * A screen or card heading: white text in the app's title style unless the caller gives one.
 */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTypography.getTitleStyle(MaterialTheme.typography),
    textAlign: TextAlign? = null
) {
    // color is passed explicitly, so it wins over any colour in the given style; a caller's style
    // can change size or weight but not colour.
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        textAlign = textAlign,
        style = style
    )
}
