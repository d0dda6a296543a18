package app.navigation.graph

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import app.termsscreen.TermsConditionScreen
import com.google.crypto.tink.shaded.protobuf.i1_2
import com.talvelin.app.R

class SignUpScreenContent(val presenter: UnLoggedMainAppState) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry, composer: Composer, changed: Int) {
        val args: Composer = composer
        // The title is resolved and shown as a snackbar every time this content is invoked, not
        // just on first display.
        val buf2: String = i1_2.A(R.string.sign_up_screen_title, composer)
        this.presenter.showSnackBarDefault(buf2)
        // The continue and dismiss callbacks both act on the same presenter.
        TermsConditionScreen(null, SignUpContinueAction(this.presenter), SignUpDismissAction(this.presenter), false, this.presenter.getContentPadding(), args, 3072, 1)
    }
}
