package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import app.emailverification.EmailVerificationScreen

internal class VerifyScreenComposable(
    private val viewModel: UnLoggedMainAppState
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Applies the default snackbar setup with no title on every recomposition.
        viewModel.showSnackBarDefault()

        EmailVerificationScreen(
            paddingValues = viewModel.contentPadding,
            onSelectItem = SelectItemHandler(viewModel),
            onVerifyPin = VerifyPinFunction(viewModel)
        )
    }
}
