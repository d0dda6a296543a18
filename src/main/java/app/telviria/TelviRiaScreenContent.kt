/*
 * Draws a loading skeleton of the purchase gift screen. Blocks filled with the caller's brush
 * stand in for the header, the bundle grid and the later sections, and a separate column holds one
 * more block. No data or callbacks are involved.
 */
package app.telviria

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.telviria.BundleGridContent

/**
 * Skeleton of the purchase gift screen, every block filled with [brush].
 */
@Composable
internal fun TelviRiaScreenContent(brush: Brush) {
  Column(
    verticalArrangement = Arrangement.spacedBy(20.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    BundleGridContent(Modifier.fillMaxWidth().height(100.dp).background(brush))
    // Three fixed columns and three items give one row of square tiles 10 dp apart. Each tile
    // takes its width from its column and its height from aspectRatio(1f).
    LazyVerticalGrid(
      columns = GridCells.Fixed(3),
      horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
      items(3) {
        BundleGridItems(Modifier.aspectRatio(1f).background(brush))
      }
    }
    BundleGridContent(Modifier.fillMaxWidth().height(60.dp).background(brush))
    BundleGridContent(Modifier.fillMaxWidth().height(120.dp).background(brush))
  }
  // This column is a sibling of the first, so where it sits depends on the caller's layout. It is
  // outside the 20 dp spacing above.
  Column {
    BundleGridContent(Modifier.fillMaxWidth().height(60.dp).background(brush))
  }
}
