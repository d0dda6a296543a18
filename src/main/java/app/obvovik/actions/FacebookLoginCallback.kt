/*
 * Builds a Facebook login callback tied to a SocialConnectionViewModel. A successful login starts
 * LinkAccountAction in the view model's scope with the token and the provider name. Errors are
 * only logged, and cancellation is ignored.
 */
package app.obvovik.actions

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel
import kotlinx.coroutines.launch
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

fun SocialConnectionViewModel.FacebookLoginCallback(): FacebookCallback<LoginResult> {
  return object : FacebookCallback<LoginResult> {
    override fun onCancel() {
      // nothing for Facebook
    }
    override fun onError(e: FacebookException) {
      // A null exception message is logged as a fixed fallback text.
      Log.e("Login", e.message ?: "Unknown error")
    }

    /**
     * On success the account is linked as "facebook" using the access token.
     */
    override fun onSuccess(result: LoginResult) {
      viewModelScope.launch { LinkAccountAction(this@FacebookLoginCallback, result.accessToken.token, "facebook")() }
    }
  }
}
