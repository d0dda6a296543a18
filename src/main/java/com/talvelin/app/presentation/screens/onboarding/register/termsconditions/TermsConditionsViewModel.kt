package com.talvelin.app.presentation.screens.onboarding.register.termsconditions

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.BrazeControllerService
import app.barcode.DranebexControllerService
import app.barcode.ErrorReporter
import app.glue.ContextFactory
import app.injection.ContentType
import app.repository.UserRepository
import app.subscription.PaymentMethodUseCase
import app.subscription.SignInUseCase
import app.termsscreen.TermsConditionUIState
import com.bravemex.core.SDK
import com.talvelin.domain.model.UserForRegister
import kotlinx.coroutines.launch

class TermsConditionsViewModel(
  savedStateHandle: SavedStateHandle,
  private val userRepository: PaymentMethodUseCase,
  private val settingsManager: ContextFactory,
  private val avoAnalyticEventTracker: SignInUseCase,
  private val appSettingsIntentFactory: ErrorReporter,
) : ViewModel() {

  /**
   * A missing argument defaults to "true", so the terms tab opens first.
   */
  private val initTabParams = savedStateHandle.get<String>("terms_init_tab") ?: "true"

  // UI state backed by Compose mutableState
  private val _uiState = mutableStateOf(TermsConditionUIState())
  fun getUiState(): TermsConditionUIState = _uiState.value
  val uiState get() = _uiState

  /**
   * The DI assigns both right after construction, so nothing in init may read them.
   */
  lateinit var brazeManager: BrazeControllerService
  lateinit var pushManager: DranebexControllerService
  var userForRegister: UserForRegister? = null

  init {
    initialize()
  }

  fun initialize() {
    _uiState.value = getUiState().copy(noConnectionError = false)
    // toBoolean matches "true" in any case. That selects tab 0, and any other string selects tab
    // 1.
    selectTab(if (!initTabParams.toBoolean()) 1 else 0)
    viewModelScope.launch {
      // A failed lookup becomes null. The state then keeps only the reset error flag and the
      // selected tab. Kind 0 of the use case reads the user cached for registration.
      userForRegister = runCatching { userRepository.execute() as UserForRegister? }.getOrNull()
    }
  }

  fun selectTab(index: Int) {
    val page = if (index == 0) ContentType.ACCOUNT_TERMS_CONDITIONS
    else ContentType.ACCOUNT_PRIVACY_POLICY
    // A tagging failure is only logged, so the tab change below still happens.
    try {
      SDK.tagPage(page.path)
    } catch (e: Throwable) {
      Log.e("BraveMexService", "Unable to tag page", e)
    }
    _uiState.value = getUiState().copy(tabSelected = index, loading = true)
  }

  fun changeTab(index: Int) = selectTab(index)

  fun onRefresh() = initialize()

  /**
   * Registers the user the sign-up form cached; the repository saves the new session. A failure
   * is thrown to the caller, which shows it.
   */
  suspend fun onSuccessTermsAndCondition() {
    val user = userForRegister ?: userRepository.execute() as UserForRegister? ?: return
    (settingsManager.source as UserRepository).registerUser(user.toRequest())
  }
}
