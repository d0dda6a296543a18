/*
 * Builds the main bar on VirtualCardTopBar, passing the title and back-button settings through and
 * filling its trailing lambda with the search and notification icons.
 */
package app.ui

import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The signed-in app's top bar: the screen's title and back button, with search where the screen
 * offers it, and the notification centre with its unread count.
 */
@Composable
fun TopBar(
    modifier: Modifier,
    title: String,
    notificationCount: Int,
    showBack: Boolean,
    hasNewNotifications: Boolean,
    onBack: () -> Unit,
    onNotifications: () -> Unit,
    showSearch: Boolean,
    onSearch: () -> Unit,
) {
    VirtualCardTopBar(modifier = modifier, showBackButton = showBack, backOnClick = onBack, title = title) {
        // Search is shown only when showSearch is true; the notification button is always shown.
        if (showSearch) IconButton(onClick = onSearch) { Icon(Icons.Filled.Search, "Search") }
        IconButton(onClick = onNotifications) {
            // Whether the badge shows depends on hasNewNotifications alone, and the badge prints
            // notificationCount as given: true with 3 shows "3", while false with 3 shows no
            // badge.
            BadgedBox(badge = { if (hasNewNotifications) Badge { Text("$notificationCount") } }) {
                Icon(Icons.Filled.Notifications, "Notifications")
            }
        }
    }
}
