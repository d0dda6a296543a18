package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionScreen

class SelectSubscriptionComposable(
    private val registerController: UnLoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val title = stringResource(id = R.string.subscribe)
        // Shows a skip action and no back action. Skip is handled by PurchaseSkipNavigation.
        registerController.showSnackBarMessage(
            title = title,
            hasBack = false,
            hasSkip = true,
        )
        // Assigned on every composition, replacing any content a previous screen installed.
        registerController.snackBarContent = PurchaseScreenContent(registerController)
        val contentPadding = registerController.contentPadding
        // Terms selection and pop events are ignored; subscription errors are shown as snackbars.
        SelectSubscriptionScreen(
            onSkipCallback = PurchaseSkipNavigation(registerController),
            onTermsSelection = IgnoreStringCallback,
            onPopCallback = IgnoreStringAction,
            onSubscriptionCallback = RegisterSubscriptionHandler(
                registerController = registerController,
            ),
            contentPadding = contentPadding,
        )
    }
}
