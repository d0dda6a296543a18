/*
 * Sign-up destination body in the logged-out flow. On each composition it resolves the localized
 * title and passes it to showSnackBarDefault, then draws the terms screen. Errors from that screen
 * go to SelectItemHandler and registration goes to SignUpContinueAction, both bound to the
 * presenter.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import app.termsscreen.TermsConditionScreen
import com.talvelin.app.R

class SignUpScreenContent(val presenter: UnLoggedMainAppState) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        val buf2: String = stringResource(R.string.sign_up_screen_title)
        this.presenter.showSnackBarDefault(buf2)
        // Sign-up must be able to agree, or the user is never registered.
        TermsConditionScreen(onError = SelectItemHandler(this.presenter), onUserRegister = SignUpContinueAction(this.presenter), showAgreement = true, paddingValues = this.presenter.contentPadding)
    }
}
