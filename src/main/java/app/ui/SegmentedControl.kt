/*
 * Renders a row of equally wide text labels on a rounded blue bar. The caller owns the selected
 * index, and each label reports its own position through onSelect. The highlight moves only when
 * the caller passes a new selectedIndex back in.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.theme.ThemeColors

/** Controle segmentado: uma linha de opções de texto, com a opção selecionada destacada. */
@Composable
fun SegmentLabel(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    // A true enabled gives the selected-segment colour. A false value gives the same blue as the
    // surrounding bar, so only the selected label stands out. Clicks stay active either way.
    val backgroundColor = if (enabled) ThemeColors.SelectedSegment else ThemeColors.PrimaryBlue

    // Clipping before the background and clickable modifiers keeps both the fill and the click
    // ripple inside the rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable { onClick() }
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.poppinsFontFamily,
                lineHeight = 20.sp
            )
        )
    }
}

@Composable
fun SegmentedOptions(
    modifier: Modifier = Modifier,
    options: List<String> = emptyList(),
    selectedIndex: Int = 0,
    onSelect: (Int) -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.PrimaryBlue, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1 splits the width evenly, so three options each take a third. A selectedIndex
        // outside the list highlights no label, and an empty list leaves a bare bar.
        options.forEachIndexed { index, text ->
            SegmentLabel(
                modifier = Modifier.weight(1f),
                title = text,
                onClick = { onSelect(index) },
                enabled = index == selectedIndex
            )
        }
    }
}
