package app.obvovik.actions

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel
import kotlinx.coroutines.launch
import ua.v_2
import v9.j_2
import v9.m_2

fun SocialConnectionViewModel.FacebookLoginCallback(): j_2<v_2> {
  return object : j_2<v_2> {
    override fun a() {
      // nothing for Facebook
    }
    /**
     * Errors are only logged; nothing is linked.
     */
    override fun c(e: m_2) {
      Log.e("Login", e.message ?: "Unknown error")
    }

    /**
     * On success the account is linked as "facebook" using result.a.f.
     */
    override fun b(result: v_2) {
      viewModelScope.launch { LinkAccountAction(result.a.f, "facebook") }
    }
  }
}
