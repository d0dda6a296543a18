/*
 * Route body that reuses the terms screen from the account area. It hides search, sets a titled
 * scaffold with a back button, and goes back to the previous screen when the screen's register
 * callback fires.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.termsscreen.TermsConditionScreen
import com.talvelin.app.R
import state.LoggedMainAppState

/**
 * Route content for managing the terms from the account: the terms and privacy tabs, with no
 * agreement to give again.
 */
class CheckInScreenContent(private val viewModel: LoggedMainAppState) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        viewModel.setSearchVisible(false)
        viewModel.updateScaffoldState(
            title = stringResource(R.string.terms_and_conditions),
            showBackButton = true,
            showTopBar = true
        )
        // Here onUserRegister only pops the back stack, because no agreement is asked for.
        TermsConditionScreen(
            onError = viewModel::showSnackBar,
            onUserRegister = PopBackStackAction2(viewModel),
            showAgreement = false,
            paddingValues = viewModel.insets
        )
    }
}
