package com.talvelin.app.presentation.screens.onboarding.signin;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Only onSuccess forwards a result to the view model. The other two callbacks leave it untouched.
 */
public final class FacebookLoginListener implements FacebookCallback<LoginResult> {

    public final SignInViewModel viewModel;

    public FacebookLoginListener(SignInViewModel signInViewModel) {
        viewModel = signInViewModel;
    }

    @Override public void onSuccess(LoginResult loginResult) {
        String token = loginResult.getAccessToken().getToken();
        viewModel.createSocialSignIn(token, "facebook");
    }

    @Override public void onCancel() {
    }

    @Override public void onError(FacebookException exception) {
    }
}
