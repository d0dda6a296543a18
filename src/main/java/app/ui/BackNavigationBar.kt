/*
 * Wraps the shared TopBar, filling its header with referAFriendContent and its navigation-icon
 * slot with whatever composable the caller passes.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.referafriend.ui.TopBarStyle
import app.referafriend.ui.referAFriendContent

/**
 * The refer-a-friend top bar: its title, with the given back button as the navigation icon.
 */
@Composable
fun BackNavigationBar(style: TopBarStyle = TopBarStyle.Default, content: @Composable () -> Unit) {
    TopBar(header = referAFriendContent, navigationIcon = content)
}
