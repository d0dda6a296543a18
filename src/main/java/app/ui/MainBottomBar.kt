/*
 * Draws the bottom navigation: a thin gradient divider always, and below it a bar with one item
 * per tab only when the current screen sits in a tab's graph. The tab list is remembered per
 * showPreshow value. The back stack entry is observed as state, so each navigation recomposes this
 * function and re-runs both the visibility check and the selection test. Clicks go to
 * RegisterSessionAction, and icons come from BadgeScaffoldContent with the shared count.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.theme.ThemeColors

@Composable
fun showBottomBar(
    navController: NavHostController,
    count: Int,
    showPreshow: Boolean
) {
    // Keyed on showPreshow, so the list is rebuilt only when that flag changes: four tabs without
    // Preshow, five with it.
    val tabs = remember(showPreshow) {
        buildList {
            add(NavItem.Movies.INSTANCE)
            add(NavItem.Theaters.INSTANCE)
            add(NavItem.NotificationCenter.INSTANCE)
            // The optional tab goes before Account, so Account always stays last.
            if (showPreshow) add(NavItem.Preshow.INSTANCE)
            add(NavItem.Account.INSTANCE)
        }
    }

    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    // show tab bar only when on one of the main nested graphs
    val currentGraph = navBackStackEntry?.destination?.parent?.route

    // The column paints the surface color behind both the divider and the bar, so the gradient's
    // transparent ends show surface rather than the screen beneath.
    Column(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.surface)) {
        // gradient divider above the bottom bar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(
                    Brush.linearGradient(
                        if (MaterialTheme.colors.isLight)
                            listOf(
                                Color.Transparent,
                                Color(0x0B0D0E),
                                Color(0xFF505963),
                                Color(0x0B0D0E),
                                Color.Transparent
                            )
                        else
                            listOf(
                                Color.Transparent,
                                Color(0x0B0D0E),
                                Color(0xFF505963),
                                Color(0x0B0D0E),
                                Color.Transparent
                            )
                    )
                )
        )

        // Compares the parent graph's route rather than the destination's own route, so every
        // screen nested in a tab graph keeps the bar; otherwise only the divider is drawn.
        if (tabs.any{navItem -> navItem.navGraph == currentGraph}){
            BottomAppBar(
                modifier = Modifier.height(50.dp),
                backgroundColor = MaterialTheme.colors.surface
            ) {
                // A tab is selected when any destination from the current one up through its
                // parent graphs has the tab's navGraph as route; a null destination makes the
                // comparison false.
                tabs.forEach { navItem ->
                    val selected = currentDestination?.hierarchy?.any { it.route == navItem.navGraph } == true
                    // Every tab receives the same count for its badge content, and a new
                    // RegisterSessionAction is built for it on each recomposition.
                    BottomNavigationItem(
                        selected = selected,
                        onClick = RegisterSessionAction(navController, navItem),
                        icon = { BadgeScaffoldContent(navItem, count) },
                        selectedContentColor = MaterialTheme.colors.onSurface,
                        unselectedContentColor = ThemeColors.LinkBlue
                    )
                }
            }
        }
    }
}
