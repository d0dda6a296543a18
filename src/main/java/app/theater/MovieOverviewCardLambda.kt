/*
 * Holds a modifier, title, subtitle and stored change flags as a two-argument composable lambda
 * that calls ScreeningDetailsText, ignoring the int it receives.
 */
package app.theater

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.screens.movies.details.ScreeningDetailsText
import kotlin.jvm.internal.Lambda

class MovieOverviewCardLambda(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {
    override operator fun invoke(composer: Composer?, int: Int) {
        // Sets bit 0 of the stored flags before updateChangedFlags normalises them.
        val i = updateChangedFlags(changed or 1)
        ScreeningDetailsText(modifier, title, subtitle, composer, i)
    }
}
