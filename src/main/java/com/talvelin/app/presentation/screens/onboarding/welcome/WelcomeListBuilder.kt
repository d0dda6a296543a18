/*
 * Adds the welcome screen's three lazy list items in a fixed top-to-bottom order: header content,
 * the main form, then the terms line. The state and every callback are forwarded unchanged, so
 * item order here is the on-screen order.
 */
package com.talvelin.app.presentation.screens.onboarding.welcome

import androidx.compose.foundation.lazy.LazyListScope
import app.welcome.WelcomeUIState

fun LazyListScope.WelcomeListBuilder(
    state: WelcomeUIState,
    onCreateAccount: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onGoogleClick: () -> Unit,
    onFacebookClick: () -> Unit,
    onSignInClick: () -> Unit,
    onTermsClick: () -> Unit
) {
    item { WelcomeItemContent(state) }
    item { WelcomeMainItem(
        state,
        onCreateAccount = onCreateAccount,
        onEmailChanged = onEmailChanged, onGoogleClick = onGoogleClick,
        onFacebookClick = onFacebookClick,
        onSignInClick = onSignInClick) }
    item { TermsItem(onTermsClick) }
}
