/*
 * Holds a PMovieInfo and stored change flags as a two-argument composable lambda that calls
 * MovieInfoDetails, ignoring the int it receives.
 */
package app.theater

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.talvelin.app.presentation.models.PMovieInfo
import com.talvelin.app.presentation.screens.movies.details.MovieInfoDetails
import kotlin.jvm.internal.Lambda

class MovieInfoLambda(
    private val movieInfo: PMovieInfo,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {
    override operator fun invoke(composer: Composer?, int: Int) {
        // Sets bit 0 of the stored flags before updateChangedFlags normalises them.
        val i = updateChangedFlags(changed or 1)
        MovieInfoDetails(movieInfo, composer, i)
    }
}
