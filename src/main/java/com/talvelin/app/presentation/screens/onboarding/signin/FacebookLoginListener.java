package com.talvelin.app.presentation.screens.onboarding.signin;

import ua.v_2;
import v9.j_2;
import v9.m_2;

/**
 * Only b forwards a result to the view model. The other two callbacks leave it untouched.
 */
public final class FacebookLoginListener implements j_2<v_2> {

    public final SignInViewModel viewModel;

    public FacebookLoginListener(SignInViewModel signInViewModel) {
        viewModel = signInViewModel;
    }

    @Override public void b(v_2 loginResult) {
        String token = loginResult.a.f;
        viewModel.createSocialSignIn(token, "facebook");
    }

    @Override public void a() {
    }

    @Override public void c(m_2 exception) {
    }
}
