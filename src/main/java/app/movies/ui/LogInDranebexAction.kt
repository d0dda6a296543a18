/*
 * Runs the view model's Dranebex login once; any thrown error is logged under DRANEBEX-LOGIN
 * instead of propagating.
 */
package app.movies.ui

import android.util.Log
import com.talvelin.app.presentation.screens.movies.MoviesViewModel

internal class LogInDranebexAction(private val viewModel: MoviesViewModel) {

    suspend fun run() {
        try {
            viewModel.dranebexControllerService.logInDranebex()
        } catch (e: Throwable) {
            // A null message is logged as the text "null".
            Log.e("DRANEBEX-LOGIN", e.message.toString())
        }
    }
}
