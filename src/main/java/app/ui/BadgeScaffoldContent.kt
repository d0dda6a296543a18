/*
 * Draws a navigation item's vector icon in a BadgedBox, adding a count badge only for the
 * notification center entry.
 */
package app.ui

import androidx.compose.foundation.layout.offset
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun BadgeScaffoldContent(item: NavItem, count: Int) {
    // The badge lambda emits nothing unless the key matches and count is positive, so a count of 0
    // shows the bare icon.
    BadgedBox(
        badge = {
            if (item.key == NavItem.NotificationCenter.INSTANCE.key && count > 0) {
                // Pushed 10dp down from its default spot.
                Badge(
                    modifier = Modifier.offset(x = 0.dp, y = 10.dp),
                    contentColor = ThemeColors.SurfaceTint
                ) {
                    BadgeCount(count)
                }
            }
        },
        content = {
            Icon(
                imageVector = ImageVector.vectorResource(id = item.iconRes),
                contentDescription = null
            )
        }
    )
}
