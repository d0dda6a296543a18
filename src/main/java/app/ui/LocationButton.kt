/*
 * Loads the ic_map_paper drawable and the change_current_location string, then passes both with
 * onClick to OptionalIconButton, tinted with the theme's primary color.
 */
package app.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.talvelin.app.R

@Composable
fun LocationButton(
    onClick: () -> Unit
) {
    val icon = painterResource(R.drawable.ic_map_paper)
    val description = stringResource(R.string.change_current_location)

    OptionalIconButton(icon, description, onClick, color = MaterialTheme.colors.primary)
}
